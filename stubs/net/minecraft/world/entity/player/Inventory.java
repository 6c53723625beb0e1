// Stand-in for Minecraft's Inventory: a player's 36 slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();

    // add: false when all 36 slots are taken
    public boolean m_36054_(ItemStack stack) {
        return items.size() < 36 && items.add(stack);
    }
}
