/*
 * Drives the tacz randomgun command through the dispatcher and checks the items it gives and the
 * messages it sends. The mod is constructed and its commands registered once for the class, while
 * each test empties the static gun and attachment index and puts in only what it needs. Commands
 * run from a source of a chosen permission level whose messages collect in told, with Steve the
 * only online player, and results are read back from the tags of his held and dropped stacks.
 */
package com.syreren.randomtacz;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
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
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class RandomGunCommandTest {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    /**
     * JUnit builds a new instance for each test by default, so told and steve start empty every
     * time.
     */
    private final List<String> told = new ArrayList<>();
    private final ServerPlayer steve = new ServerPlayer();

    @BeforeAll
    static void start() throws Exception {
        new RandomTaczMod();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    @BeforeEach
    void emptyIndex() {
        // Without this, guns indexed by an earlier test could be drawn here.
        TimelessAPI.GUNS.clear();
        TimelessAPI.ATTACHMENTS.clear();
    }

    private static void gun(String name, String type, String ammo, int ammoAmount, FireMode... fireModes) {
        GunData data = new GunData(ammo == null ? null : new ResourceLocation("tacz:" + ammo), ammoAmount, List.of(fireModes));
        TimelessAPI.GUNS.put(new ResourceLocation("tacz:" + name), new CommonGunIndex(type, data));
    }

    private static void attachment(String id, AttachmentType slot) {
        TimelessAPI.ATTACHMENTS.put(new ResourceLocation(id), new CommonAttachmentIndex(slot));
    }

    private CommandSourceStack source(int level) {
        return new CommandSourceStack(level, message -> told.add(message.getString()), Map.of("Steve", steve));
    }

    private int run(String categories) throws CommandSyntaxException {
        // strip turns an empty category list into "tacz randomgun Steve"; with the trailing space
        // the dispatcher would read an empty word, match no node and throw.
        return DISPATCHER.execute(("tacz randomgun Steve " + categories).strip(), source(2));
    }

    private List<ItemStack> held() {
        return steve.m_150109_().items;
    }

    private static Object get(ItemStack stack, String key) {
        return stack.m_41784_().m_128423_(key);
    }

    @Test
    void onlyOperatorsMayUseTheCommand() throws Exception {
        gun("ak47", "rifle", "762", 30);
        // Level 1 is refused and gives nothing, while the level 2 run below returns 1.
        assertThrows(CommandSyntaxException.class, () -> DISPATCHER.execute("tacz randomgun Steve", source(1)));
        assertTrue(held().isEmpty());
        assertEquals(1, run(""));
    }

    @Test
    void givesAGunOfTheIndexWithItsOwnAmmoAmount() throws Exception {
        gun("ak47", "rifle", "762", 31);
        gun("glock", "pistol", "9mm", 17);
        run("");
        // The gun is drawn at random from two, so the test reads which one came out and checks
        // that gun's own ammo amount.
        ResourceLocation id = new ResourceLocation((String) get(held().get(0), "GunId"));
        assertEquals(TimelessAPI.GUNS.get(id).getGunData().getAmmoAmount(), get(held().get(0), "GunCurrentAmmoCount"));
        assertEquals(List.of("Arme donnée(s) avec succès : " + id.m_135815_()), told);
    }

    @Test
    void typeWordsFilterGunsUnknownTypesGiveNothingAndAFullInventoryDrops() throws Exception {
        gun("ak47", "rifle", "762", 30);
        gun("glock", "pistol", "9mm", 17);
        // 37 runs against an inventory of 36 stacks, so the last gun is dropped; the capital P
        // shows type words match regardless of case.
        for (int i = 0; i <= 36; i++) {
            run("Pistol");
        }
        held().forEach(stack -> assertEquals("tacz:glock", get(stack, "GunId")));
        assertEquals("tacz:glock", get(steve.dropped.get(0), "GunId"));
        told.clear();
        // An unknown type returns 0 and gives nothing, so the drop list stays at one.
        assertEquals(0, run("blaster"));
        assertEquals(List.of("Aucune arme trouvée pour les spécifications demandées !"), told);
        assertEquals(1, steve.dropped.size());
    }

    @Test
    void slotWordsFitAttachmentsAndAttachmentsFitsOnlyIndexedSlots() throws Exception {
        gun("glock", "pistol", "9mm", 17);
        attachment("tacz:acog", AttachmentType.SCOPE);
        attachment("tacz:silencer", AttachmentType.MUZZLE);
        run("scope");
        // A fitted attachment is saved as a stack under "Attachment" plus the slot name, its id
        // inside that stack's own tag.
        CompoundTag saved = (CompoundTag) get(held().get(0), "AttachmentSCOPE");
        assertEquals("tacz:acog", ((CompoundTag) saved.m_128423_("tag")).m_128423_("AttachmentId"));
        assertNull(get(held().get(0), "AttachmentMUZZLE"));
        int fitted = 0;
        // Over 30 draws, scope and muzzle together are fitted more than never and fewer than all
        // 60 times; grip never, since none is indexed.
        for (int i = 0; i < 30; i++) {
            run("attachments");
            ItemStack gun = held().get(held().size() - 1);
            fitted += (get(gun, "AttachmentSCOPE") != null ? 1 : 0) + (get(gun, "AttachmentMUZZLE") != null ? 1 : 0);
            assertNull(get(gun, "AttachmentGRIP"));
        }
        assertTrue(fitted > 0 && fitted < 60);
    }

    @Test
    void withAmmoGivesStacksOfAtMost64OfTheGunsAmmo() throws Exception {
        gun("glock", "pistol", "9mm", 17);
        run("withammo 130");
        // The gun, then 130 rounds split as 64 + 64 + 2.
        assertEquals(List.of(1, 64, 64, 2), held().stream().map(ItemStack::m_41613_).toList());
        assertEquals("tacz:9mm", get(held().get(3), "AmmoId"));
        assertEquals(List.of("Arme et 130 munitions donnée(s) avec succès : glock"), told);
    }

    @Test
    void tabOffersTypesSlotsAndKeywordsNotYetTyped() {
        gun("ak47", "rifle", "762", 30);
        gun("awp", "sniper", "338", 5);
        attachment("tacz:acog", AttachmentType.SCOPE);
        // Types of indexed guns, then indexed slots, then keywords; a partial word is offered
        // together with the words before it, and a word already typed is not offered again.
        assertEquals(List.of("rifle", "sniper", "scope", "attachments", "withammo"), DISPATCHER.getCompletions("tacz randomgun Steve ", source(2)));
        assertEquals(List.of("sniper scope"), DISPATCHER.getCompletions("tacz randomgun Steve sniper s", source(2)));
        assertEquals(List.of("sniper"), DISPATCHER.getCompletions("tacz randomgun Steve sniper", source(2)));
    }

    @Test
    void fireModePrefersAutoThenBurstThenSemiThenTheFirstListed() throws Exception {
        // Each case gives the expected GunFireMode first and the gun's modes after it; {null} is a
        // gun with no modes, expecting no tag.
        String[][] cases = {{"AUTO", "SEMI", "BURST", "AUTO"}, {"BURST", "SEMI", "BURST"}, {"SEMI", "UNKNOWN", "SEMI"}, {"UNKNOWN", "UNKNOWN"}, {null}};
        for (String[] modes : cases) {
            gun("glock", "pistol", "9mm", 17, Arrays.stream(modes, 1, modes.length).map(FireMode::valueOf).toArray(FireMode[]::new));
            run("");
            assertEquals(modes[0], get(held().get(held().size() - 1), "GunFireMode"));
        }
    }

    @Test
    void ammoWordFormsAndAGunWithoutAmmoId() throws Exception {
        gun("glock", "pistol", "9mm", 17);
        // Category words and the count expected: a bare or colon form gives 64, the last of two
        // counts wins, an overflowing number gives 64.
        String[][] cases = {{"withammo", "64"}, {"withammo:", "64"}, {"withammo 0", "0"}, {"ammo 3 ammo:7", "7"}, {"withammo 99999999999", "64"}};
        for (String[] ammo : cases) {
            told.clear();
            run(ammo[0]);
            // A count of 0 leaves the ammo part out of the message.
            assertEquals(List.of("Arme " + (ammo[1].equals("0") ? "" : "et " + ammo[1] + " munitions ") + "donnée(s) avec succès : glock"), told);
        }
        int before = held().size();
        // Without an ammo id, withammo still gives the gun but no ammo stack.
        gun("knife", "melee", null, 0);
        run("melee withammo");
        assertEquals(before + 1, held().size());
    }
}
