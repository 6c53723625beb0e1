// The host's part: loads a small gun pack, constructs the mod as Forge does and runs the lines typed on
// standard input as the server console, of permission level 4 or the one given as the first argument.
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.syreren.randomtacz.RandomTaczMod;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.resource.index.CommonAttachmentIndex;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class ExampleServer {

    /**
     * Fills the index, builds the console and the command tree, then handles stdin line by line
     * until it ends.
     */
    public static void main(String[] args) throws Exception {
        gun("ak47", "rifle", "762x39", 30, FireMode.SEMI, FireMode.AUTO);
        gun("glock_17", "pistol", "9mm", 17, FireMode.SEMI);
        gun("awp", "sniper", "338", 5, FireMode.SEMI);
        for (AttachmentType slot : List.of(AttachmentType.SCOPE, AttachmentType.MUZZLE, AttachmentType.GRIP)) {
            // Ids such as tacz:scope_1; only these three slots get an attachment.
            TimelessAPI.ATTACHMENTS.put(new ResourceLocation("tacz:" + slot.name().toLowerCase() + "_1"), new CommonAttachmentIndex(slot));
        }
        // The only online player, so a line naming anyone else fails with "No player was found".
        ServerPlayer steve = new ServerPlayer();
        // A non-numeric first argument makes parseInt throw before anything runs.
        CommandSourceStack console = new CommandSourceStack(args.length > 0 ? Integer.parseInt(args[0]) : 4,
                message -> System.out.println(message.getString()), Map.of("Steve", steve));
        // The bus reaches only listeners registered before the post, so the mod must be
        // constructed first.
        new RandomTaczMod();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            // "/tacz randomgun Steve" and "tacz randomgun Steve" run alike.
            String line = in.nextLine().replaceFirst("^/", "");
            // "tacz randomgun Steve r" followed by a tab prints the completions of the text before
            // the tab and runs nothing.
            if (line.endsWith("\t")) {
                System.out.println("Tab offers: " + dispatcher.getCompletions(line.substring(0, line.length() - 1), console));
                continue;
            }
            try {
                dispatcher.execute(line, console);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
            // Neither list is ever cleared, so each line reprints every stack given since start.
            steve.m_150109_().items.forEach(stack -> System.out.println("Steve holds " + stack.m_41739_(new CompoundTag())));
            steve.dropped.forEach(stack -> System.out.println("Steve dropped " + stack.m_41739_(new CompoundTag())));
        }
    }

    /**
     * A repeated name replaces the earlier gun in the index.
     */
    private static void gun(String name, String type, String ammo, int ammoAmount, FireMode... fireModes) {
        GunData data = new GunData(new ResourceLocation("tacz:" + ammo), ammoAmount, List.of(fireModes));
        TimelessAPI.GUNS.put(new ResourceLocation("tacz:" + name), new CommonGunIndex(type, data));
    }
}
