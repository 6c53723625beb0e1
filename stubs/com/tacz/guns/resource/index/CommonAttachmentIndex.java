// Stand-in for TaCZ's CommonAttachmentIndex: a loaded attachment's slot.
package com.tacz.guns.resource.index;

import com.tacz.guns.api.item.attachment.AttachmentType;

public record CommonAttachmentIndex(AttachmentType getType) {
}
