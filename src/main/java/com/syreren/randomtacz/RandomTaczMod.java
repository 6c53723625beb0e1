/*
 * Mod entry point: its constructor subscribes the instance to the Forge event bus, and on each
 * command registration event it adds the random gun command to the dispatcher.
 */
package com.syreren.randomtacz;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(RandomTaczMod.MOD_ID)
public class RandomTaczMod {

    public static final String MOD_ID = "randomtacz";

    public RandomTaczMod() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        RandomGunCommand.register(event.getDispatcher());
    }
}
