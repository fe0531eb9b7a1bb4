package net.obrabex.simplegui.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/**
 * Helper class to get Minecraft registry entries
 */
@Environment(EnvType.CLIENT)
public class RegistryHelper {
    
    /**
     * Get list of all registered sound events
     */
    public static List<String> getAllSoundEventNames() {
        // "(none)" is always index 0, and the loop below walks the same registry as
        // getAllSoundEventIds, so entry i here is formatForDisplay of entry i there. Keep both
        // loops alike so the lists stay parallel.
        List<String> sounds = new ArrayList<>();
        
        // Add all sound events from the sound event registry
        sounds.add("(none)");
        for (Map.Entry<class_5321<class_3414>, class_3414> entry : class_7923.field_41172.method_29722()) {
            // Example: "minecraft:entity.ender_dragon.growl" is listed as "Entity Ender Dragon
            // Growl".
            String soundName = entry.getKey().method_29177().toString();
            sounds.add(formatForDisplay(soundName));
        }
        
        return sounds;
    }
    
    /**
     * Get list of sound event IDs (for formatToResourceLocation)
     */
    public static List<String> getAllSoundEventIds() {
        List<String> sounds = new ArrayList<>();
        sounds.add("(none)");
        
        for (Map.Entry<class_5321<class_3414>, class_3414> entry : class_7923.field_41172.method_29722()) {
            String soundName = entry.getKey().method_29177().toString();
            sounds.add(soundName);
        }
        
        return sounds;
    }
    
    /**
     * Get list of damage type tags
     */
    public static List<String> getDamageTypeTags() {
        // This is a fixed list and is not read from a registry. Each entry keeps the leading "#"
        // of a tag reference.
        List<String> tags = new ArrayList<>();
        tags.add("(none)");
        
        // Common damage type tags
        tags.add("#minecraft:is_fire");
        tags.add("#minecraft:is_explosion");
        tags.add("#minecraft:is_projectile");
        tags.add("#minecraft:is_lightning");
        tags.add("#minecraft:is_drowning");
        tags.add("#minecraft:is_freezing");
        tags.add("#minecraft:bypasses_armor");
        tags.add("#minecraft:bypasses_shield");
        tags.add("#minecraft:bypasses_invulnerability");
        tags.add("#minecraft:bypasses_effects");
        tags.add("#minecraft:bypasses_resistance");
        tags.add("#minecraft:bypasses_enchantments");
        tags.add("#minecraft:no_anger");
        tags.add("#minecraft:no_impact");
        tags.add("#minecraft:always_hurts_ender_dragons");
        tags.add("#minecraft:witch_resistant_to");
        tags.add("#minecraft:wither_immune_to");
        tags.add("#minecraft:ignites_armor_stands");
        tags.add("#minecraft:damages_helmet");
        tags.add("#minecraft:burns_armor_stands");
        tags.add("#minecraft:avoids_guardian_thorns");
        tags.add("#minecraft:always_most_significant_fall");
        tags.add("#minecraft:always_triggers_silverfish");
        tags.add("#minecraft:is_fall");
        
        return tags;
    }
    
    /**
     * Get all trim materials
     */
    public static List<String> getAllTrimMaterialNames() {
        // These names match getAllTrimMaterialIds by index. Add or remove entries at the same
        // position in both lists.
        List<String> materials = new ArrayList<>();
        materials.add("(none)");
        
        // Trim materials
        materials.add("Amethyst");
        materials.add("Copper");
        materials.add("Diamond");
        materials.add("Emerald");
        materials.add("Gold");
        materials.add("Iron");
        materials.add("Lapis");
        materials.add("Netherite");
        materials.add("Quartz");
        materials.add("Redstone");
        materials.add("Resin");
        
        return materials;
    }
    
    /**
     * Get all trim material IDs
     */
    public static List<String> getAllTrimMaterialIds() {
        List<String> materials = new ArrayList<>();
        materials.add("(none)");
        
        // Trim materials
        materials.add("minecraft:amethyst");
        materials.add("minecraft:copper");
        materials.add("minecraft:diamond");
        materials.add("minecraft:emerald");
        materials.add("minecraft:gold");
        materials.add("minecraft:iron");
        materials.add("minecraft:lapis");
        materials.add("minecraft:netherite");
        materials.add("minecraft:quartz");
        materials.add("minecraft:redstone");
        materials.add("minecraft:resin");
        
        return materials;
    }
    
    /**
     * Format a resource location for display (e.g., "minecraft:ender_dragon.growl" -> "Ender Dragon Growl")
     */
    public static String formatForDisplay(String resourceLocation) {
        // Remove namespace
        String cleaned = resourceLocation.replace("minecraft:", "");
        
        // Replace underscores and dots with spaces
        cleaned = cleaned.replace("_", " ").replace(".", " ");
        
        // Split by spaces and capitalize each word
        String[] words = cleaned.split(" ");
        // The input cannot be rebuilt from the result: "_" and "." both become spaces. Only
        // "minecraft:" is removed, and it is removed wherever it occurs. Other namespaces keep
        // their colon, so "mod:foo_bar" gives "Mod:foo Bar".
        StringBuilder formatted = new StringBuilder();
        
        for (String word : words) {
            // Consecutive separators, as in "a__b", leave empty pieces in the split array. Those
            // pieces are skipped.
            if (!word.isEmpty()) {
                // Only the first letter is upper-cased, and the rest of the word keeps its case.
                formatted.append(Character.toUpperCase(word.charAt(0)));
                if (word.length() > 1) {
                    formatted.append(word.substring(1));
                }
                formatted.append(" ");
            }
        }
        
        // The trim drops the space appended after the last word. An empty input, or one made only
        // of separators, returns "".
        return formatted.toString().trim();
    }
    
    /**
     * Convert display name back to resource location
     * Example: "Ender Dragon Growl" -> "minecraft:ender.dragon.growl"
     */
    public static String formatToResourceLocation(String displayName) {
        // "(none)" passes through unchanged and is not given a namespace.
        if (displayName.equals("(none)")) {
            return "(none)";
        }
        
        // Convert to lowercase and replace spaces with dots
        String cleaned = displayName.toLowerCase().replace(" ", ".");
        
        // Add minecraft namespace if not present
        if (!cleaned.contains(":")) {
            // Example: "Ender Dragon Growl" becomes "minecraft:ender.dragon.growl". Every space
            // turns into a dot, so ids that used underscores do not come back as they were.
            cleaned = "minecraft:" + cleaned;
        }
        
        return cleaned;
    }
    
    /**
     * Get ID from display name
     * Takes the original resource location list and finds the matching entry
     */
    public static String getIdFromDisplayName(String displayName, List<String> allIds) {
        if (displayName.equals("(none)")) {
            return "(none)";
        }
        
        // First try direct formatForDisplay comparison
        // The first match wins. Different ids can format to the same display name, and then the
        // one earliest in allIds is returned.
        for (String id : allIds) {
            if (formatForDisplay(id).equals(displayName)) {
                return id;
            }
        }
        
        // If no match found, return formatToResourceLocation as fallback
        return formatToResourceLocation(displayName);
    }
}
