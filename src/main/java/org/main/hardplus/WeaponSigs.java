/*
 * Signs crafted tools, weapons and armor with the crafter's name. On each craft event, onCraftItem
 * rolls a decoration from getSignatureStyle and checks the result with isToolWeaponOrArmor. It
 * then appends one gold lore line made of the decoration's prefix, the player's name and its
 * suffix.
 */
package org.main.hardplus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class WeaponSigs implements Listener{

    private final JavaPlugin plugin;

    Random random = new Random();

    public WeaponSigs(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCraftItem(CraftItemEvent event) {
        // Whoever clicked the result slot is cast to Player.
        Player player = (Player) event.getWhoClicked();
        ItemStack result = event.getCurrentItem();

        // The style is rolled before the item check, so every craft uses up random draws even when
        // nothing is signed.
        String[] signatureStyle = getSignatureStyle();

        if (result != null && isToolWeaponOrArmor(result)) {
            ItemMeta meta = result.getItemMeta();

            if (meta == null) {
                // Nothing to sign without item meta
                return;
            }

            // Existing lore is kept, and the signature is added as its last line.
            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();

            // Example: with the "[ " and " ]" style, a player named name gets the line "[ name ]"
            // in gold.
            lore.add(ChatColor.GOLD + signatureStyle[0] + player.getName() + signatureStyle[1]);
            meta.setLore(lore);
            // The meta is set back on the item so the lore change takes effect.
            result.setItemMeta(meta);
        }
    }

    /**
     * Each check is a new independent roll taken in order, so later styles are rarer than their
     * thresholds: the first comes up 0.5% of the time, the second about 0.995 * 5% = 4.98%, and
     * all thirteen fail about 2.9% of the time, leaving a bare name.
     */
    private String[] getSignatureStyle() {
        if (random.nextDouble() < 0.005) {
            return new String[]{"<*>< ", " ><*>"};
        }
        if (random.nextDouble() < 0.05) {
            return new String[]{"=+= ", " =+="};
        }
        if (random.nextDouble() < 0.05) {
            return new String[]{"+=+ ", " +=+"};
        }
        if (random.nextDouble() < 0.1) {
            return new String[]{"<- ", " ->"};
        }
        if (random.nextDouble() < 0.1) {
            return new String[]{"-> ", " <-"};
        }
        if (random.nextDouble() < 0.2) {
            return new String[]{"/* ", " *\\"};
        }
        if (random.nextDouble() < 0.2) {
            return new String[]{"( > ", " < )"};
        }
        if (random.nextDouble() < 0.3) {
            return new String[]{"*- ", " -*"};
        }
        if (random.nextDouble() < 0.3) {
            return new String[]{"_/ ", " \\_"};
        }
        if (random.nextDouble() < 0.3) {
            return new String[]{"\\_ ", " _/"};
        }
        if (random.nextDouble() < 0.4) {
            return new String[]{"|> ", " <|"};
        }
        if (random.nextDouble() < 0.4) {
            return new String[]{"#- ", " -#"};
        }
        if (random.nextDouble() < 0.5) {
            return new String[]{"[ ", " ]"};
        }
        return new String[]{"", ""};
    }

    private boolean isToolWeaponOrArmor(ItemStack item) {
        String type = item.getType().name();
        // Matches on the material's enum name: "_AXE" catches IRON_AXE but not IRON_PICKAXE, which
        // has its own test; BOW uses equals so BOWL is left out, while CROSSBOW is matched by its
        // own contains.
        return type.contains("_PICKAXE") || type.contains("_AXE") || type.contains("_SHOVEL") || type.contains("_HOE") ||
                type.contains("_SWORD") || type.contains("_HELMET") || type.contains("_CHESTPLATE") || type.contains("_LEGGINGS") ||
                type.contains("_BOOTS") || type.contains("FISHING_ROD") || type.equals("BOW") ||
                type.contains("CROSSBOW") || type.contains("TRIDENT") || type.contains("SHIELD");
    }
}
