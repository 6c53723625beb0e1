// Stand-in for TaCZ's TimelessAPI: the index of loaded guns and attachments, filled by the pack loader.
package com.tacz.guns.api;

import com.tacz.guns.resource.index.CommonAttachmentIndex;
import com.tacz.guns.resource.index.CommonGunIndex;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class TimelessAPI {
    /**
     * Public and writable here, so hosts and tests put or clear entries directly; TaCZ's own class
     * exposes no such map.
     */
    public static final Map<ResourceLocation, CommonGunIndex> GUNS = new LinkedHashMap<>();
    public static final Map<ResourceLocation, CommonAttachmentIndex> ATTACHMENTS = new LinkedHashMap<>();

    public static Set<Map.Entry<ResourceLocation, CommonGunIndex>> getAllCommonGunIndex() {
        return GUNS.entrySet();
    }

    public static Set<Map.Entry<ResourceLocation, CommonAttachmentIndex>> getAllCommonAttachmentIndex() {
        return ATTACHMENTS.entrySet();
    }

    public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation gunId) {
        return Optional.ofNullable(GUNS.get(gunId));
    }
}
