// Stand-in for TaCZ's FireMode: how a gun fires.
package com.tacz.guns.api.item.gun;

public enum FireMode {
    AUTO, BURST, SEMI, UNKNOWN
}
