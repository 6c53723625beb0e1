/*
 * Gives a target player one randomly chosen gun item, optionally limited to certain gun types,
 * fitted with random attachments and followed by stacks of its ammo. register builds the command
 * branch with a suggestion provider that offers gun types, attachment slot types and two keywords.
 * giveRandomGun splits the greedy argument into an ammo count, attachment requests and gun-type
 * filters. It then picks a gun id, writes the gun's tag, lets applyRandomAttachments add
 * attachment tags, hands the gun over and issues ammo. Registry data is read from TimelessAPI on
 * every call, and no state is kept between calls.
 */
package com.syreren.randomtacz;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.init.ModItems;
import com.tacz.guns.resource.index.CommonAttachmentIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class RandomGunCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("tacz")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("randomgun")
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                .executes(context -> giveRandomGun(context.getSource(), EntityArgument.m_91474_(context, "target"), null))
                .then(Commands.m_82129_("categories", StringArgumentType.greedyString())
                .suggests((context, builder) -> {
                    // The greedy argument arrives as one string holding every word typed so far;
                    // for "rifle sc" the words are "rifle" and "sc", and currentWord is "sc".
                    String fullArgument = builder.getRemaining();
                    String[] words = fullArgument.split("\\s+");
                    // An empty argument or a trailing space means a new word is being started, so
                    // the prefix to match is empty and every unused category is offered.
                    String currentWord = !fullArgument.endsWith(" ") && !fullArgument.isEmpty() ? words[words.length - 1].toLowerCase() : "";
                    
                    // Use a set for efficient lookup of already typed words (case-insensitive).
                    Set<String> existingWords = Arrays.stream(words)
                                                      .map(String::toLowerCase)
                                                      .collect(Collectors.toSet());

                    // If not adding a new space, the last word is being typed, so we should not treat it as complete.
                    if (!fullArgument.endsWith(" ") && words.length > 0) {
                        // The partial word is dropped from the typed set, so a word typed in full
                        // without a trailing space, such as "rifle", is still suggested rather
                        // than filtered out.
                        existingWords.remove(currentWord);
                    }
                    
                    // Each suggestion must replace the whole greedy argument, so the text before
                    // the partial word is kept: "rifle sc" gives the prefix "rifle ", to which
                    // each matching category is appended.
                    String argumentPrefix = fullArgument.substring(0, fullArgument.length() - currentWord.length());

                    // distinct runs separately on each stream, so a name used both as a gun type
                    // and as an attachment slot type can appear twice.
                    List<String> availableCategories = new ArrayList<>();
                    // Fetch both gun types and attachment slot types from the API.
                    TimelessAPI.getAllCommonGunIndex().stream()
                            .filter(entry -> entry.getValue() != null)
                            .map(entry -> entry.getValue().getType().toLowerCase())
                            .distinct()
                            .forEach(availableCategories::add);

                    TimelessAPI.getAllCommonAttachmentIndex().stream()
                            .filter(entry -> entry.getValue() != null && entry.getValue().getType() != null)
                            .map(entry -> entry.getValue().getType().name().toLowerCase())
                            .distinct()
                            .forEach(availableCategories::add);
                    
                    // Add the 'attachments' and 'withammo' keywords.
                    availableCategories.add("attachments");
                    availableCategories.add("withammo");

                    // Matching is a lower-case prefix test, and any word already typed elsewhere
                    // in the argument is left out.
                    availableCategories.stream()
                            .filter(cat -> cat.startsWith(currentWord) && !existingWords.contains(cat))
                            .forEach(cat -> builder.suggest(argumentPrefix + cat));

                    return builder.buildFuture();
                })
                .executes(context -> giveRandomGun(context.getSource(), EntityArgument.m_91474_(context, "target"), StringArgumentType.getString(context, "categories")))
                ))
        ));
    }

    /**
     * Returns 1 when a gun is given and 0 when no gun matches. categoriesStr is null when the
     * command runs without the categories argument.
     */
    private static int giveRandomGun(CommandSourceStack source, ServerPlayer target, String categoriesStr) {
        boolean forceAllAttachments = false;
        Set<String> specificAttachments = new HashSet<>();
        Set<String> filters = new HashSet<>();
        int withAmmoAmount = 0;

        if (categoriesStr != null && !categoriesStr.trim().isEmpty()) {
            String[] args = categoriesStr.trim().split("\\s+");
            for (int i = 0; i < args.length; i++) {
                String arg = args[i].toLowerCase();
                if (arg.equals("withammo") || arg.equals("ammo")) {
                    // Only a run of plain digits counts as a count, so in "withammo -5" the "-5"
                    // falls through to the filters. A digit string too long for an int hits the
                    // catch and becomes 64. For "withammo 200 rifle" the amount is 200, "200" is
                    // skipped, and "rifle" becomes a filter.
                    if (i + 1 < args.length && args[i + 1].matches("\\d+")) {
                        try {
                            withAmmoAmount = Integer.parseInt(args[i + 1]);
                        } catch (NumberFormatException e) {
                            withAmmoAmount = 64; // Default if parsing fails
                        }
                        i++; // Consume the next argument
                    } else {
                        withAmmoAmount = 64; // Default if no number is provided
                    }
                } else if (arg.startsWith("withammo:") || arg.startsWith("ammo:")) {
                    String[] parts = arg.split(":");
                    if (parts.length > 1 && parts[1].matches("\\d+")) {
                        try {
                            withAmmoAmount = Integer.parseInt(parts[1]);
                        } catch (NumberFormatException e) {
                            withAmmoAmount = 64;
                        }
                    } else {
                        withAmmoAmount = 64;
                    }
                }
                else {
                    // Every other word becomes a gun-type filter, so a word matching no type
                    // leaves no candidates and the command fails with the error message.
                    filters.add(arg);
                }
            }
        }
        
        // Taken out of the filters so the keyword is not also treated as a gun type.
        if (filters.contains("attachments")) {
            forceAllAttachments = true;
            filters.remove("attachments");
        }

        // Words naming an attachment slot type move from the filters to specificAttachments, so a
        // word that is both a slot type and a gun type acts only as a slot request.
        Set<String> attachmentSlots = TimelessAPI.getAllCommonAttachmentIndex().stream()
                .filter(entry -> entry.getValue() != null && entry.getValue().getType() != null)
                .map(entry -> entry.getValue().getType().name().toLowerCase())
                .collect(Collectors.toSet());

        for (String slot : attachmentSlots) {
            if (filters.contains(slot)) {
                specificAttachments.add(slot);
                filters.remove(slot);
            }
        }

        List<ResourceLocation> possibleGunIds;
        // With no filters every registered gun id is a candidate, including entries whose value is
        // null, which the filtered branch skips.
        if (filters.isEmpty()) {
            possibleGunIds = TimelessAPI.getAllCommonGunIndex().stream()
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toList());
        } else {
            possibleGunIds = TimelessAPI.getAllCommonGunIndex().stream()
                    .filter(entry -> entry.getValue() != null && filters.contains(entry.getValue().getType().toLowerCase()))
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toList());
        }

        if (possibleGunIds.isEmpty()) {
            source.m_81352_(Component.m_237113_("Aucune arme trouvée pour les spécifications demandées !"));
            return 0;
        }

        Random random = new Random();
        // Uniform pick among the candidates, using a fresh Random for each command run.
        ResourceLocation randomGunId = possibleGunIds.get(random.nextInt(possibleGunIds.size()));
        ItemStack gunStack = new ItemStack(ModItems.MODERN_KINETIC_GUN.get());
        CompoundTag nbt = gunStack.m_41784_();
        nbt.m_128359_("GunId", randomGunId.toString());
        // The gun starts loaded with its data's ammo amount, or 0 if the index lookup is empty.
        int ammoAmount = TimelessAPI.getCommonGunIndex(randomGunId)
                .map(index -> index.getGunData().getAmmoAmount())
                .orElse(0);
        nbt.m_128405_("GunCurrentAmmoCount", ammoAmount);

        TimelessAPI.getCommonGunIndex(randomGunId).ifPresent(index -> {
            List<FireMode> availableFireModes = index.getGunData().getFireModeSet();
            FireMode chosenFireMode = null;
            // Preference order is AUTO, then BURST, then SEMI, then the first listed mode. If the
            // list is empty, no fire mode key is written.
            if (availableFireModes.contains(FireMode.AUTO)) {
                chosenFireMode = FireMode.AUTO;
            } else if (availableFireModes.contains(FireMode.BURST)) {
                chosenFireMode = FireMode.BURST;
            } else if (availableFireModes.contains(FireMode.SEMI)) {
                chosenFireMode = FireMode.SEMI;
            } else if (!availableFireModes.isEmpty()) {
                chosenFireMode = availableFireModes.iterator().next();
            }
            if (chosenFireMode != null) {
                nbt.m_128359_("GunFireMode", chosenFireMode.name());
            }
        });

        // The attachment tags are written into gunStack before it is handed over below.
        if (forceAllAttachments || !specificAttachments.isEmpty()) {
            applyRandomAttachments(gunStack, random, forceAllAttachments, specificAttachments);
        }

        if (!target.m_150109_().m_36054_(gunStack)) {
            target.m_36176_(gunStack, false);
        }

        if (withAmmoAmount > 0) {
            // Copied to a final local because the lambda cannot capture the reassigned
            // withAmmoAmount.
            int totalAmmoToGive = withAmmoAmount;
            TimelessAPI.getCommonGunIndex(randomGunId).ifPresent(gunIndex -> {
                ResourceLocation compatibleAmmoId = gunIndex.getGunData().getAmmoId();
                // Ammo is issued only when the gun data names an ammo id with a non-empty path.
                if (compatibleAmmoId != null && !compatibleAmmoId.m_135815_().isEmpty()) {
                    int remainingAmmo = totalAmmoToGive;
                    // The total is split into stacks of at most 64; for example, 150 becomes 64,
                    // 64 and 22.
                    while (remainingAmmo > 0) {
                        int stackSize = Math.min(remainingAmmo, 64);
                        ItemStack ammoStack = new ItemStack(ModItems.AMMO.get(), stackSize);
                        CompoundTag ammoNbt = ammoStack.m_41784_();
                        ammoNbt.m_128359_("AmmoId", compatibleAmmoId.toString());
                        if (!target.m_150109_().m_36054_(ammoStack)) {
                            target.m_36176_(ammoStack, false);
                        }
                        remainingAmmo -= stackSize;
                    }
                }
            });
        }

        // Final copy for the message supplier lambda; the message shows the requested ammo amount.
        final int finalWithAmmo = withAmmoAmount;
        source.m_288197_(() -> Component.m_237113_("Arme " + (finalWithAmmo > 0 ? "et " + finalWithAmmo + " munitions " : "") + "donnée(s) avec succès : " + randomGunId.m_135815_()), true);
        return 1;
    }

    /**
     * Every call from giveRandomGun has forceAll set or a non-empty specificTypes. Each slot type
     * gets at most one attachment, stored as an item tag under "Attachment" plus the upper-case
     * type name.
     */
    private static void applyRandomAttachments(ItemStack gunStack, Random random, boolean forceAll, Set<String> specificTypes) {
        List<Map.Entry<ResourceLocation, CommonAttachmentIndex>> allAttachments = new ArrayList<>(TimelessAPI.getAllCommonAttachmentIndex());
        if (allAttachments.isEmpty()) {
            return;
        }

        Map<String, List<ResourceLocation>> attachmentsBySlot = allAttachments.stream()
            .filter(e -> e.getValue() != null && e.getValue().getType() != null)
            .collect(Collectors.groupingBy(
                e -> e.getValue().getType().name().toUpperCase(),
                Collectors.mapping(Map.Entry::getKey, Collectors.toList())
            ));

        CompoundTag gunNbt = gunStack.m_41784_();

        for (Map.Entry<String, List<ResourceLocation>> entry : attachmentsBySlot.entrySet()) {
            String slotName = entry.getKey();
            
            boolean shouldEquip = false;
            if (forceAll) {
                // When forceAll is set, each slot is a coin flip even if it was requested by name,
                // so "attachments" together with a slot word does not guarantee that slot.
                shouldEquip = random.nextBoolean();
            } else if (specificTypes.contains(slotName.toLowerCase())) {
                shouldEquip = true;
            }

            if (shouldEquip) {
                List<ResourceLocation> attachmentIds = entry.getValue();
                // groupingBy only creates groups that hold at least one id, so the size passed to
                // nextInt is at least 1.
                ResourceLocation randomAttachmentId = attachmentIds.get(random.nextInt(attachmentIds.size()));
                
                ItemStack attachmentStack = new ItemStack(ModItems.ATTACHMENT.get());
                CompoundTag attachmentNbt = attachmentStack.m_41784_();
                attachmentNbt.m_128359_("AttachmentId", randomAttachmentId.toString());
                
                // A slot type named abc yields the key "AttachmentABC". Writing to that key
                // replaces any earlier value.
                String nbtKey = "Attachment" + slotName;
                gunNbt.m_128365_(nbtKey, attachmentStack.m_41739_(new CompoundTag()));
            }
        }
    }
}
