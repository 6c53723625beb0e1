// Stand-in for TaCZ's AttachmentType: the slot an attachment fits.
package com.tacz.guns.api.item.attachment;

public enum AttachmentType {
    SCOPE, MUZZLE, STOCK, GRIP, LASER, EXTENDED_MAG
}
