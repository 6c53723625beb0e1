// Stand-in for Minecraft's ServerPlayer: an online player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class ServerPlayer {
    private final Inventory inventory = new Inventory();
    public final List<ItemStack> dropped = new ArrayList<>(); // the stacks lying at the player's feet

    // getInventory
    public Inventory m_150109_() {
        return inventory;
    }

    // drop
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        dropped.add(stack);
    }
}
