// Stand-in for TaCZ's ModItems: its registered gun, ammo and attachment items.
package com.tacz.guns.init;

import net.minecraft.world.item.Item;

import java.util.function.Supplier;

public class ModItems {
    public static final Supplier<Item> MODERN_KINETIC_GUN = item("tacz:modern_kinetic_gun");
    public static final Supplier<Item> AMMO = item("tacz:ammo");
    public static final Supplier<Item> ATTACHMENT = item("tacz:attachment");

    private static Supplier<Item> item(String id) {
        Item item = new Item(id);
        return () -> item;
    }
}
