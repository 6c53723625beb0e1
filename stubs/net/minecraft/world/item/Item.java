// Stand-in for Minecraft's Item: a kind of item, known by its id.
package net.minecraft.world.item;

public record Item(String id) {
}
