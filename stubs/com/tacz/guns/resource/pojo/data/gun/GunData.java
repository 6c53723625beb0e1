// Stand-in for TaCZ's GunData: a gun's ammo and fire modes.
package com.tacz.guns.resource.pojo.data.gun;

import com.tacz.guns.api.item.gun.FireMode;
import net.minecraft.resources.ResourceLocation;

import java.util.List;

public record GunData(ResourceLocation getAmmoId, int getAmmoAmount, List<FireMode> getFireModeSet) {
}
