// Stand-in for Minecraft's ItemStack: a count of one item, with a tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    private final Item item;
    private final int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    // getCount
    public int m_41613_() {
        return count;
    }

    // getOrCreateTag
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    // save: writes the item's id, the count and the tag into out
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", item.id());
        out.m_128405_("Count", count);
        out.m_128365_("tag", m_41784_());
        return out;
    }
}
