// Stand-in for TaCZ's ModItems: its registered gun, ammo and attachment items.
package com.tacz.guns.init;

import net.minecraft.world.item.Item;

import java.util.function.Supplier;

public class ModItems {
    public static final Supplier<Item> MODERN_KINETIC_GUN = () -> new Item("tacz:modern_kinetic_gun");
    public static final Supplier<Item> AMMO = () -> new Item("tacz:ammo");
    public static final Supplier<Item> ATTACHMENT = () -> new Item("tacz:attachment");
}
