/*
 * Lets a player in creative mode edit the components of the item in the main hand through nine
 * category panels, then applies every edit in one step. ItemEditorGui keeps one CategoryPanel per
 * category name. Each panel holds an ordered map from component key to a ComponentEditor subclass;
 * that editor makes its own widget, fills it from the held stack in loadFromItemStack, and writes
 * it back in applyToItemStack. On the first init the panels are built and their widgets created
 * before they are filled from the held stack, because the editors only load into widgets that
 * already exist. Apply runs every editor on the stack returned by method_7972 of the held stack,
 * sends that stack with a slot number and also puts it into the local inventory. Button editors
 * open separate sub-screens, and their callbacks keep the chosen value in the editor and write a
 * preview stack into the player's inventory straight away.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.util.RegistryHelper;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.GuiWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.SearchableDropdownWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_10124;
import net.minecraft.class_10129;
import net.minecraft.class_10130;
import net.minecraft.class_10131;
import net.minecraft.class_10192;
import net.minecraft.class_10215;
import net.minecraft.class_10216;
import net.minecraft.class_10590;
import net.minecraft.class_10706;
import net.minecraft.class_10707;
import net.minecraft.class_10710;
import net.minecraft.class_10711;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1273;
import net.minecraft.class_1304;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1844;
import net.minecraft.class_1890;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2582;
import net.minecraft.class_2873;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3902;
import net.minecraft.class_4174;
import net.minecraft.class_437;
import net.minecraft.class_4482;
import net.minecraft.class_4550;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_6538;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7444;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8053;
import net.minecraft.class_8054;
import net.minecraft.class_8110;
import net.minecraft.class_8526;
import net.minecraft.class_9276;
import net.minecraft.class_9279;
import net.minecraft.class_9280;
import net.minecraft.class_9282;
import net.minecraft.class_9285;
import net.minecraft.class_9288;
import net.minecraft.class_9290;
import net.minecraft.class_9291;
import net.minecraft.class_9297;
import net.minecraft.class_9298;
import net.minecraft.class_9304;
import net.minecraft.class_9307;
import net.minecraft.class_9334;
import net.minecraft.class_9424;
import net.minecraft.class_9791;
import net.minecraft.class_9792;
import net.minecraft.class_9889;
import net.minecraft.class_9890;

/**
 * Client screen holding the category menu, the panel of the chosen category, and the Apply and
 * Close buttons. Its state is categoryPanels plus selectedCategoryIndex, and widgets are built
 * only once, so a repeated init keeps both the typed values and the chosen category.
 */
@Environment(EnvType.CLIENT)
public class ItemEditorGui extends SimpleGuiScreen {
   /**
    * Keyed by the same strings as CATEGORIES. switchCategory looks panels up by CATEGORIES[index],
    * so a panel stored under any other name is never shown by it.
    */
   private final Map<String, CategoryPanel> categoryPanels = new HashMap<>();
   /**
    * Index into CATEGORIES of the panel on show. Init falls back to 0 when the value is out of
    * range, and only switchCategory changes it, and only after it has found a panel for the index.
    */
   private int selectedCategoryIndex = 0;
   /**
    * The order here is the order of the rows in the left menu, so the menu's selected index maps
    * straight to CATEGORIES[index]. Each name must also be a key in categoryPanels and must
    * contain no underscore, because the button editors cut widget ids ("<panel>_<key>") at the
    * first underscore.
    */
   private static final String[] CATEGORIES = new String[]{
      "Basic",
      "Display",
      "Enchantments",
      "Restrictions",
      "Combat",
      "Consumable",
      "Container",
      "Special",
      "Block Data"
   };

   public ItemEditorGui(class_437 parent) {
      super("Item Editor", parent);
   }

   /**
    * Builds widgets only when the title label is missing, so the title doubles as a marker. A
    * later call finds it, skips the whole build and only moves the existing widgets. Typed text,
    * loaded values and the selected category therefore stay as they were.
    */
   protected void method_25426() {
      super.method_25426();
      boolean widgetsExist = this.getWidget("title") != null;
      if (!widgetsExist) {
         this.closeAllOverlays();
         int centerX = this.field_22789 / 2;
         // Layout numbers shared with repositionWidgets and method_25394: a menu 120 pixels wide
         // at x = 10, with the panel area starting 10 pixels to its right. On a screen 640 pixels
         // wide, rightPanelX is 140 and rightPanelWidth is 640 - 140 - 10 = 490.
         int leftPanelWidth = 120;
         int rightPanelX = 10 + leftPanelWidth + 10;
         int rightPanelWidth = this.field_22789 - rightPanelX - 10;
         LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lItem Editor", 0xFFFFFFFF, true, true);
         this.addWidget(title);
         // The menu starts at y = 30 and is field_22790 - 70 high, so it ends 40 pixels above the
         // bottom. That leaves room for the buttons at field_22790 - 35.
         ScrollMenuWidget categoryMenu = new ScrollMenuWidget(
            "category_menu", 10, 30, leftPanelWidth, this.field_22790 - 70, 0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060
         );
         // Rows are 24 pixels high. With nine categories the list needs 216 pixels, so on short
         // screens it relies on the menu's own scrolling.
         categoryMenu.setItemHeight(24);

         // Rows are added in CATEGORIES order. method_25402 relies on the row index being the same
         // as the CATEGORIES index.
         for (String category : CATEGORIES) {
            categoryMenu.addItem(category);
         }

         this.addWidget(categoryMenu);
         // Panels start at the same y as the menu but get 40 pixels less height (field_22790 -
         // 110), so that they stay above the buttons.
         this.initializeCategoryPanels(rightPanelX, 30, rightPanelWidth, this.field_22790 - 110);
         // Must come after initializeCategoryPanels. The editors check their inputWidget before
         // loading into it, so loading before createWidgets would leave every default on screen.
         this.loadExistingItemData();
         // The two buttons are 100 pixels wide and sit 5 pixels either side of the centre. Apply
         // spans centerX - 105 to centerX - 5, and Close starts at centerX + 5.
         ButtonWidget applyBtn = new ButtonWidget(
            "apply", centerX - 105, this.field_22790 - 35, 100, 20, "Apply Changes", 0xFF2A6E2A, 0xFF398F39, -1
         );
         applyBtn.setOnPress(this::applyChanges);
         this.addWidget(applyBtn);
         ButtonWidget closeBtn = new ButtonWidget(
            "close", centerX + 5, this.field_22790 - 35, 100, 20, "Close", 0xFF6B6B6B, 0xFF8A8A8A, -1
         );
         closeBtn.setOnPress(this::method_25419);
         this.addWidget(closeBtn);
         // A stored index outside CATEGORIES falls back to the first category. switchCategory also
         // hides every other panel, so after the first init only one panel's editors are visible.
         int index = this.selectedCategoryIndex >= 0 && this.selectedCategoryIndex < CATEGORIES.length ? this.selectedCategoryIndex : 0;
         this.switchCategory(index);
      }

      // Runs on every call, including the first. The positions set by createWidgets are therefore
      // replaced at once by those computed in repositionWidgets.
      this.repositionWidgets();
   }

   /**
    * Computes the same layout numbers as method_25426 from the current field_22789 and
    * field_22790, and moves each widget it finds by id. A widget that getWidget cannot find is
    * skipped without error.
    */
   private void repositionWidgets() {
      int centerX = this.field_22789 / 2;
      int leftPanelWidth = 120;
      int rightPanelX = 10 + leftPanelWidth + 10;
      int rightPanelWidth = this.field_22789 - rightPanelX - 10;
      LabelWidget title = (LabelWidget)this.getWidget("title");
      if (title != null) {
         title.setPosition(centerX, 10);
      }

      ScrollMenuWidget categoryMenu = (ScrollMenuWidget)this.getWidget("category_menu");
      if (categoryMenu != null) {
         categoryMenu.setPosition(10, 30);
         // Only the menu's position and height follow the screen. Its width stays at the 120
         // pixels it was built with.
         categoryMenu.setHeight(this.field_22790 - 70);
      }

      // Hidden panels are moved as well, so a panel shown later by switchCategory is already in
      // place.
      for (CategoryPanel panel : this.categoryPanels.values()) {
         panel.repositionWidgets(rightPanelX, 30, rightPanelWidth, this.field_22790 - 110);
      }

      ButtonWidget applyBtn = (ButtonWidget)this.getWidget("apply");
      if (applyBtn != null) {
         applyBtn.setPosition(centerX - 105, this.field_22790 - 35);
      }

      ButtonWidget closeBtn = (ButtonWidget)this.getWidget("close");
      if (closeBtn != null) {
         closeBtn.setPosition(centerX + 5, this.field_22790 - 35);
      }
   }

   /**
    * Declares every editor before any widget exists. Each add call only puts an editor into the
    * panel's ordered map under its component key; the loop at the end turns those maps into
    * widgets. The key is both the component name the editor reads and writes and, after the panel
    * prefix, the widget id.
    */
   private void initializeCategoryPanels(int x, int y, int width, int height) {
      CategoryPanel basic = new CategoryPanel("Basic", x, y, width, height);
      // Arguments are key, label, default text and the text box's maximum length. A maximum of 2
      // keeps Max Stack Size to two digits, which fits the 1 to 99 range TextFieldEditor accepts.
      basic.addTextField("max_stack_size", "Max Stack Size", "64", 2);
      basic.addTextField("max_damage", "Max Damage", "0", 10);
      basic.addTextField("damage", "Damage", "0", 10);
      basic.addCheckbox("unbreakable", "Unbreakable", false);
      basic.addTextField("custom_model_data", "Custom Model Data", "0", 9);
      basic.addTextField("repair_cost", "Repair Cost", "0", 6);
      this.categoryPanels.put("Basic", basic);
      CategoryPanel display = new CategoryPanel("Display", x, y, width, height);
      // custom_name uses the editor with a Remove button, where an empty box removes the name on
      // Apply. item_name below is a plain text field with an empty default, and an empty value
      // there changes nothing.
      display.addTextFieldWithRemove("custom_name", "Custom Name", "", 64);
      display.addTextField("item_name", "Item Name", "", 64);
      display.addItemSelector("item_model", "Item Model");
      // Five lines make a text box 100 pixels high (20 per line) and a row height of 105 in the
      // panel layout.
      display.addTextArea("lore", "Lore (one line per entry)", 5);
      // The option order must match the indices that DropdownEditor.loadFromItemStack picks:
      // common 0, uncommon 1, rare 2, epic 3.
      display.addDropdown("rarity", "Rarity", new String[]{"common", "uncommon", "rare", "epic"}, 0);
      display.addCheckbox("hide_tooltip", "Hide Tooltip", false);
      display.addCheckbox("enchantment_glint_override", "Enchantment Glint Override", false);
      display.addTextField("tooltip_style", "Tooltip Style (ResourceLocation)", "", 128);
      display.addSoundEventDropdown("break_sound", "Break Sound");
      this.categoryPanels.put("Display", display);
      CategoryPanel enchantments = new CategoryPanel("Enchantments", x, y, width, height);
      // Both enchantment editors share one class. The button tells them apart by "stored" in the
      // label, while Apply goes by the key.
      enchantments.addEnchantmentList("enchantments", "Enchantments");
      enchantments.addEnchantmentList("stored_enchantments", "Stored Enchantments");
      // Default "0" removes enchantable on Apply unless the loaded or typed value is positive.
      enchantments.addTextField("enchantable", "Enchantability Value", "0", 6);
      this.categoryPanels.put("Enchantments", enchantments);
      CategoryPanel restrictions = new CategoryPanel("Restrictions", x, y, width, height);
      // The block lists for these two keys come back from BlockListEditorGui, and ButtonEditor
      // turns each chosen block into a predicate.
      restrictions.addButtonEditor("can_place_on", "Can Place On Blocks", "Edit Blocks...");
      restrictions.addButtonEditor("can_break", "Can Break Blocks", "Edit Blocks...");
      restrictions.addCheckbox("creative_slot_lock", "Creative Slot Lock", false);
      restrictions.addCheckbox("intangible_projectile", "Intangible Projectile", false);
      this.categoryPanels.put("Restrictions", restrictions);
      CategoryPanel combat = new CategoryPanel("Combat", x, y, width, height);
      combat.addAttributeModifierList("attribute_modifiers", "Attribute Modifiers");
      combat.addButtonEditor("tool", "Tool Properties", "Edit Tool...");
      combat.addDamageTypeDropdown("damage_resistant", "Damage Resistant Type");
      combat.addCheckbox("death_protection", "Death Protection", false);
      combat.addButtonEditor("weapon", "Weapon Properties", "Edit Weapon...");
      combat.addButtonEditor("blocks_attacks", "Block Attacks (Shield)", "Edit Blocking...");
      this.categoryPanels.put("Combat", combat);
      CategoryPanel consumable = new CategoryPanel("Consumable", x, y, width, height);
      consumable.addButtonEditor("food", "Food Properties", "Edit Food...");
      consumable.addButtonEditor("potion_contents", "Potion Contents", "Edit Potion...");
      consumable.addButtonEditor("use_remainder", "Use Remainder Item", "Select Item...");
      consumable.addButtonEditor("consumable", "Consumable Properties", "Edit Consumable...");
      consumable.addButtonEditor("use_cooldown", "Use Cooldown", "Edit Cooldown...");
      consumable.addButtonEditor("suspicious_stew_effects", "Suspicious Stew Effects", "Edit Effects...");
      // Shown only when the held item passes the check in ConditionalTextFieldEditor; for any
      // other item the field is hidden after loading.
      consumable.addConditionalField("ominous_bottle_amplifier", "Ominous Bottle Amplifier", "0", 3);
      // Default "1.0" means no scale. TextFieldEditor removes the component for exactly 1.0.
      consumable.addTextField("potion_duration_scale", "Potion Duration Scale", "1.0", 8);
      this.categoryPanels.put("Consumable", consumable);
      CategoryPanel container = new CategoryPanel("Container", x, y, width, height);
      container.addButtonEditor("container", "Container Contents", "Edit Container...");
      container.addButtonEditor("bundle_contents", "Bundle Contents", "Edit Bundle...");
      // Added before container_loot_seed, so within this panel the table is written first and the
      // seed field can then find it.
      container.addLootTableDropdown("container_loot", "Container Loot Table");
      container.addTextField("container_loot_seed", "Container Loot Seed", "0", 20);
      this.categoryPanels.put("Container", container);
      CategoryPanel special = new CategoryPanel("Special", x, y, width, height);
      // The option order must match the slot indices in DropdownEditor.loadFromItemStack: none 0,
      // head 1, up to saddle 8.
      special.addDropdown("equippable", "Equippable Slot", new String[]{"none", "head", "chest", "legs", "feet", "body", "mainhand", "offhand", "saddle"}, 0);
      special.addButtonEditor("repairable", "Repairable Items", "Edit Items...");
      special.addCheckbox("glider", "Glider", false);
      special.addButtonEditor("dyed_color", "Dyed Color", "Edit Color...");
      special.addButtonEditor("trim", "Armor Trim", "Edit Trim...");
      special.addTrimMaterialDropdown("provides_trim_material", "Provides Trim Material");
      special.addTextField("provides_banner_patterns", "Provides Banner Patterns (Tag)", "", 128);
      special.addButtonEditor("instrument", "Instrument", "Select Instrument...");
      special.addButtonEditor("jukebox_playable", "Jukebox Playable", "Edit Music...");
      special.addTextField("recipes", "Recipes (JSON)", "", 256);
      special.addButtonEditor("lodestone_tracker", "Lodestone Tracker", "Edit Tracker...");
      this.categoryPanels.put("Special", special);
      CategoryPanel blockData = new CategoryPanel("Block Data", x, y, width, height);
      blockData.addButtonEditor("note_block_sound", "Note Block Sound", "Select Sound...");
      blockData.addButtonEditor("base_color", "Base Color", "Select Color...");
      // The last argument names the item group that ConditionalButtonEditor.isItemTypeMatch tests
      // before opening the sub-screen.
      blockData.addConditionalButtonEditor("pot_decorations", "Pot Decorations", "Edit Decorations...", "decorated_pot");
      blockData.addConditionalButtonEditor("banner_patterns", "Banner Patterns", "Edit Patterns...", "banner");
      blockData.addConditionalButtonEditor("lock", "Lock", "Edit Lock...", "lockable");
      // The "beehive" string is stored, but ConditionalIntFieldEditor runs its own test for hive
      // and nest ids.
      blockData.addConditionalIntField("bees", "Number of Bees", "0", "beehive");
      this.categoryPanels.put("Block Data", blockData);

      // Widgets are made for every panel here, in HashMap order. Each panel is still hidden at
      // this point, so all its widgets start hidden until switchCategory shows one panel.
      for (CategoryPanel panel : this.categoryPanels.values()) {
         panel.createWidgets(this);
      }
   }

   /**
    * Hides every panel before showing the chosen one, so at most one panel's widgets are visible.
    * An index outside CATEGORIES changes nothing. A name with no panel leaves all panels hidden
    * and keeps selectedCategoryIndex as it was.
    */
   private void switchCategory(int index) {
      if (index >= 0 && index < CATEGORIES.length) {
         for (CategoryPanel panel : this.categoryPanels.values()) {
            panel.setVisible(false);
         }

         String categoryName = CATEGORIES[index];
         CategoryPanel panel = this.categoryPanels.get(categoryName);
         if (panel != null) {
            panel.setVisible(true);
            this.selectedCategoryIndex = index;
         }
      }
   }

   /**
    * Detects a menu click by comparing the menu's selected index before and after the base class
    * handles the click; no selection callback is registered on the menu. Only left clicks (button
    * 0) are compared, and a click that leaves the index at -1 does not switch panels.
    */
   public boolean method_25402(double mouseX, double mouseY, int button) {
      ScrollMenuWidget categoryMenu = (ScrollMenuWidget)this.getWidget("category_menu");
      if (categoryMenu != null && button == 0) {
         int oldIndex = categoryMenu.getSelectedIndex();
         boolean handled = super.method_25402(mouseX, mouseY, button);
         int newIndex = categoryMenu.getSelectedIndex();
         if (newIndex != oldIndex && newIndex >= 0) {
            this.switchCategory(newIndex);
         }

         return handled;
      } else {
         return super.method_25402(mouseX, mouseY, button);
      }
   }

   /**
    * Fills every editor from the held stack. With no client, no player or an empty hand the method
    * returns early, and every editor keeps the default its widget was made with.
    */
   private void loadExistingItemData() {
      if (this.field_22787 != null && this.field_22787.field_1724 != null) {
         class_1799 stack = this.field_22787.field_1724.method_6047();
         if (stack.method_7960()) {
            return;
         }

         for (CategoryPanel panel : this.categoryPanels.values()) {
            panel.loadFromItemStack(stack);
         }
      }
   }

   /**
    * The checks run in order: player present, creative flag, non-empty hand. Each failure stops
    * Apply; the last two send a red chat message, the first returns silently.
    */
   private void applyChanges() {
      class_746 player = this.field_22787.field_1724;
      if (player == null) {
         return;
      }

      if (!player.method_31549().field_7477) {
         player.method_7353(class_2561.method_43470("You must be in creative mode!").method_27692(class_124.field_1061), false);
         return;
      }

      class_1799 mainHandStack = player.method_6047();
      if (mainHandStack.method_7960()) {
         player.method_7353(class_2561.method_43470("You must hold an item!").method_27692(class_124.field_1061), false);
         return;
      }

      // Editors write into the stack returned by method_7972, not into mainHandStack, so a failure
      // part way through never touches mainHandStack itself.
      class_1799 newStack = mainHandStack.method_7972();

      // The order of panels follows HashMap iteration and is not fixed. Within a panel, editors
      // run in the order they were added, and an exception in one is reported and does not stop
      // the others.
      for (CategoryPanel panel : this.categoryPanels.values()) {
         panel.applyToItemStack(newStack, player);
      }

      // The packet numbers slots with the index from method_67532 offset by 36, so index 3 is sent
      // as slot 39. The same stack is then put at the plain index in the local inventory, so the
      // client's own inventory matches what was sent.
      int slot = 36 + player.method_31548().method_67532();
      player.field_3944.method_52787(new class_2873(slot, newStack));
      player.method_31548().method_5447(player.method_31548().method_67532(), newStack);
      // Overlays are closed after the update and the screen stays open, so further edits can be
      // applied to the new stack.
      this.closeAllOverlays();
      player.method_7353(class_2561.method_43470("Item updated successfully!").method_27692(class_124.field_1060), false);
   }

   /**
    * Draws an icon of the item chosen in the Display panel's item_model dropdown. It is drawn
    * after the base screen's widgets, so the icon appears over them.
    */
   public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
      super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
      if (this.field_22787 != null && this.field_22787.field_1724 != null) {
         CategoryPanel displayPanel = this.categoryPanels.get("Display");
         // Reads the panel's visible flag directly, so the icon is only drawn while the Display
         // panel is the one on show.
         if (displayPanel != null && displayPanel.visible) {
            ComponentEditor itemModelEditor = displayPanel.editors.get("item_model");
            if (itemModelEditor instanceof ItemSelectorDropdownEditor) {
               ItemSelectorDropdownEditor selectorEditor = (ItemSelectorDropdownEditor)itemModelEditor;
               class_1792 selectedItem = selectorEditor.getSelectedItem();
               // dropdown is only set once createWidget has run, so before widgets exist there is
               // no icon.
               if (selectedItem != null && selectorEditor.dropdown != null) {
                  // A new stack of the chosen item is built each frame only for drawing; nothing
                  // is kept between frames.
                  class_1799 itemStack = new class_1799(selectedItem);
                  int leftPanelWidth = 120;
                  int rightPanelX = 10 + leftPanelWidth + 10;
                  int rightPanelWidth = this.field_22789 - rightPanelX - 10;
                  // The icon goes at a fixed y of 164 and 35 pixels in from the right edge of the
                  // panel area. On a screen 640 pixels wide, itemX is 140 + 490 - 35 = 595.
                  int yPos = 164;
                  int itemX = rightPanelX + rightPanelWidth - 35;
                  guiGraphics.method_51427(itemStack, itemX, yPos);
                  guiGraphics.method_51431(this.field_22787.field_1772, itemStack, itemX, yPos);
               }
            }
         }
      }
   }

   /**
    * Component keys counted as handled. warnForUnimplementedComponents reports any editor key that
    * is not in this set.
    */
   private static final Set<String> HANDLED_COMPONENT_IDS = Set.of(
      "max_stack_size",
      "max_damage",
      "damage",
      "custom_name",
      "item_name",
      "custom_model_data",
      "repair_cost",
      "ominous_bottle_amplifier",
      "item_model",
      "tooltip_style",
      "enchantable",
      "damage_resistant",
      "lock",
      "break_sound",
      "provides_trim_material",
      "provides_banner_patterns",
      "potion_duration_scale",
      "unbreakable",
      "hide_tooltip",
      "creative_slot_lock",
      "enchantment_glint_override",
      "intangible_projectile",
      "glider",
      "death_protection",
      "rarity",
      "equippable",
      "enchantments",
      "stored_enchantments",
      "attribute_modifiers",
      "dyed_color",
      "food",
      "potion_contents",
      "use_remainder",
      "trim",
      "consumable",
      "jukebox_playable",
      "tool",
      "repairable",
      "suspicious_stew_effects",
      "instrument",
      "note_block_sound",
      "base_color",
      "use_cooldown",
      "lodestone_tracker",
      "pot_decorations",
      "banner_patterns",
      "bees",
      "lore",
      "can_place_on",
      "can_break"
   );

   /**
    * Collects the editor keys from all panels that are not in HANDLED_COMPONENT_IDS and sends one
    * yellow line naming at most six of them. With the panels from initializeCategoryPanels, seven
    * keys are outside the set: weapon, blocks_attacks, container, bundle_contents, container_loot,
    * container_loot_seed and recipes. Six are listed with the suffix " and +1 more", and which six
    * depends on HashMap order.
    */
   private void warnForUnimplementedComponents(class_746 player) {
      List<String> missing = new ArrayList<>();

      for (Map.Entry<String, CategoryPanel> entry : this.categoryPanels.entrySet()) {
         CategoryPanel panel = entry.getValue();

         for (String key : panel.editors.keySet()) {
            if (!HANDLED_COMPONENT_IDS.contains(key)) {
               missing.add(key);
            }
         }
      }

      if (!missing.isEmpty()) {
         // Example: nine missing keys give show = 6 and the suffix " and +3 more"; four missing
         // keys give show = 4 and no suffix. An empty list sends nothing.
         int show = Math.min(6, missing.size());
         String list = String.join(", ", missing.subList(0, show));
         String suffix = missing.size() > show ? " and +" + (missing.size() - show) + " more" : "";
         player.method_7353(class_2561.method_43470("Note: components not yet implemented: " + list + suffix).method_27692(class_124.field_1054), false);
      }
   }

   /**
    * Edits attribute modifiers through AttributeModifierEditorGui. storedModifiers holds the last
    * value chosen there, and Apply writes that value. Before any edit, Apply reads the stack's own
    * value, with field_49326 as the fallback, and writes it back unchanged.
    */
   @Environment(EnvType.CLIENT)
   private static class AttributeModifierListEditor extends ComponentEditor {
      private class_9285 storedModifiers;
      private SimpleGuiScreen parentScreen;

      public AttributeModifierListEditor(String label) {
         super(label);
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         // The button is always 150 pixels wide, whatever width the panel offers.
         ButtonWidget button = new ButtonWidget(id, x, y, 150, 20, "Edit " + this.label, 0xFF3A3A6E, 0xFF4A4A8F, 0xFFFFFFFF);
         button.setOnPress(() -> {
            // parentScreen is set by CategoryPanel.createWidgets; until then pressing the button
            // does nothing.
            if (this.parentScreen != null) {
               this.parentScreen.closeAllOverlays();
               class_746 player = this.parentScreen.getPlayer();
               class_310 mc = this.parentScreen.getMinecraft();
               if (player != null && mc != null) {
                  class_1799 stack = player.method_6047();
                  if (!stack.method_7960()) {
                     // Seeds storedModifiers from the held stack before the sub-screen opens, so
                     // Apply has a value even if no result ever comes back.
                     this.storedModifiers = stack.method_58695(class_9334.field_49636, class_9285.field_49326);
                     // The callback keeps the result, writes it onto the stack from method_7972 of
                     // the held stack and puts that stack into the inventory at the index from
                     // method_67532 as a preview. No packet is sent here; only applyChanges sends
                     // one.
                     mc.method_1507(new AttributeModifierEditorGui(this.parentScreen, stack, (modifiers) -> {
                        this.storedModifiers = modifiers;
                        class_1799 preview = stack.method_7972();
                        preview.method_57379(class_9334.field_49636, this.storedModifiers);
                        player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                     }));
                  }
               }
            }
         });
         return button;
      }

      public void setParentScreen(SimpleGuiScreen screen) {
         this.parentScreen = screen;
      }

      public int getHeight() {
         return 25;
      }

      /**
       * Writes storedModifiers into the Apply stack. When no edit has happened, it first fills
       * storedModifiers from that same stack, and once filled the value is reused on later presses
       * of Apply.
       */
      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.storedModifiers == null) {
            this.storedModifiers = stack.method_58695(class_9334.field_49636, class_9285.field_49326);
         }

         stack.method_57379(class_9334.field_49636, this.storedModifiers);
      }

      /**
       * Nothing is loaded here. The value is read from the stack when the button is pressed or at
       * the first Apply.
       */
      public void loadFromItemStack(class_1799 stack, String componentName) {
      }
   }

   /**
    * One editor class serves many keys. The button opens a sub-screen chosen by the key cut from
    * the widget id, and applyToItemStack picks the component by componentName. storedValue holds
    * whatever the sub-screen last returned, typed as Object, and each apply case checks the type
    * before writing, so a value of another type writes nothing.
    */
   @Environment(EnvType.CLIENT)
   private static class ButtonEditor extends ComponentEditor {
      private SimpleGuiScreen parentScreen;
      /**
       * Null until a sub-screen returns or the first Apply reads the stack. Once set, it is reused
       * on every later Apply.
       */
      private Object storedValue;
      private final String buttonText;

      public ButtonEditor(String label, String buttonText) {
         super(label);
         this.buttonText = buttonText;
      }

      public void setParentScreen(SimpleGuiScreen screen) {
         this.parentScreen = screen;
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         // Fixed 150-pixel width. The face shows the button text given in
         // initializeCategoryPanels, not the label.
         ButtonWidget button = new ButtonWidget(id, x, y, 150, 20, this.buttonText, 0xFF3A3A6E, 0xFF4A4A8F, 0xFFFFFFFF);
         button.setOnPress(() -> {
            if (this.parentScreen != null) {
               this.parentScreen.closeAllOverlays();
               this.openEditor(id);
            }

         });
         return button;
      }

      /**
       * Reads the held stack's current component for the key, opens the matching sub-screen with
       * that value, and on return stores the result in storedValue and writes a preview stack into
       * the inventory. A missing player or client, an empty hand, or a key with no case does
       * nothing.
       */
      private void openEditor(String widgetId) {
         class_746 player = this.parentScreen.getPlayer();
         class_310 mc = this.parentScreen.getMinecraft();
         if (player != null && mc != null) {
            class_1799 stack = player.method_6047();
            if (stack.method_7960()) {
               return;
            }

            // Widget ids are "<panel>_<component>", so strip the panel prefix
            String actualComponent = widgetId.contains("_") ? widgetId.substring(widgetId.indexOf('_') + 1) : widgetId;
            // Example: the id "Combat_blocks_attacks" is cut after the first underscore to
            // "blocks_attacks", so underscores inside the key itself are kept.
            switch (actualComponent) {
               case "can_place_on": {
                  List<class_2248> existingBlocks = new ArrayList<>();
                  if (stack.method_57826(class_9334.field_49634)) {
                     class_6538 existingPredicates = stack.method_58694(class_9334.field_49634);
                  }

                  // The block list cases start the sub-screen with existingBlocks, which is empty.
                  // The returned blocks are turned into predicates in the matching preview helper.
                  mc.method_1507(new BlockListEditorGui(this.parentScreen, "Can Place On Blocks", existingBlocks, (blocks) -> {
                     this.storedValue = blocks;
                     this.updateCanPlaceOnPreview(player, stack, blocks);
                  }));
                  break;
               }
               case "can_break": {
                  List<class_2248> existingBlocks = new ArrayList<>();
                  if (stack.method_57826(class_9334.field_49635)) {
                     class_6538 existingPredicates = stack.method_58694(class_9334.field_49635);
                  }

                  mc.method_1507(new BlockListEditorGui(this.parentScreen, "Can Break Blocks", existingBlocks, (blocks) -> {
                     this.storedValue = blocks;
                     this.updateCanBreakPreview(player, stack, blocks);
                  }));
                  break;
               }
               case "dyed_color":
                  // 0xFFFFFF is the colour handed to the sub-screen when the stack has no
                  // field_49644 component. Otherwise comp_2384 of that component is used.
                  int currentColor = 0xFFFFFF;
                  if (stack.method_57826(class_9334.field_49644)) {
                     currentColor = stack.method_58694(class_9334.field_49644).comp_2384();
                  }

                  mc.method_1507(new DyedColorEditorGui(this.parentScreen, currentColor, (color) -> {
                     this.storedValue = color;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49644, color);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               // The cases from here on share one shape. Each reads the component (which may be
               // null), passes it to the sub-screen, and on return stores the value and sets it on
               // a stack from method_7972 that replaces the inventory entry.
               case "food":
                  class_4174 currentFood = stack.method_58694(class_9334.field_50075);
                  mc.method_1507(new FoodPropertiesEditorGui(this.parentScreen, currentFood, (food) -> {
                     this.storedValue = food;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_50075, food);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "potion_contents":
                  class_1844 currentContents = stack.method_58694(class_9334.field_49651);
                  mc.method_1507(new PotionContentsEditorGui(this.parentScreen, currentContents, (potion) -> {
                     this.storedValue = potion;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49651, potion);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "use_remainder":
                  // The chosen item is wrapped in class_10131 both for storedValue and for the
                  // preview, so Apply's type check for class_10131 passes.
                  mc.method_1507(new ItemSelectorGui(this.parentScreen, (item) -> {
                     this.storedValue = new class_10131(item);
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_53965, new class_10131(item));
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "trim":
                  class_8053 current = stack.method_58694(class_9334.field_49607);
                  mc.method_1507(new ArmorTrimEditorGui(this.parentScreen, current, (trim) -> {
                     this.storedValue = trim;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49607, trim);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "consumable":
                  class_10124 currentConsumable = stack.method_58694(class_9334.field_53964);
                  mc.method_1507(new ConsumableEditorGui(this.parentScreen, currentConsumable, (consumable) -> {
                     this.storedValue = consumable;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_53964, consumable);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "jukebox_playable":
                  class_9792 currentJukebox = stack.method_58694(class_9334.field_52175);
                  mc.method_1507(new JukeboxPlayableEditorGui(this.parentScreen, currentJukebox, (playable) -> {
                     this.storedValue = playable;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_52175, playable);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "tool":
                  class_9424 currentTool = stack.method_58694(class_9334.field_50077);
                  mc.method_1507(new ToolPropertiesEditorGui(this.parentScreen, currentTool, (tool) -> {
                     this.storedValue = tool;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_50077, tool);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "weapon":
                  class_10590 currentWeapon = stack.method_58694(class_9334.field_55878);
                  mc.method_1507(new WeaponEditorGui(this.parentScreen, currentWeapon, (weapon) -> {
                     this.storedValue = weapon;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_55878, weapon);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "blocks_attacks":
                  class_10707 currentBlocksAttacks = stack.method_58694(class_9334.field_56396);
                  mc.method_1507(new BlocksAttacksEditorGui(this.parentScreen, currentBlocksAttacks, (blocksAttacks) -> {
                     this.storedValue = blocksAttacks;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_56396, blocksAttacks);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "suspicious_stew_effects":
                  class_9298 currentEffects = stack.method_58694(class_9334.field_49652);
                  mc.method_1507(new SuspiciousStewEditorGui(this.parentScreen, currentEffects, (effects) -> {
                     this.storedValue = effects;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49652, effects);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "use_cooldown":
                  class_10130 currentCooldown = stack.method_58694(class_9334.field_53966);
                  mc.method_1507(new UseCooldownEditorGui(this.parentScreen, currentCooldown, (cooldown) -> {
                     this.storedValue = cooldown;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_53966, cooldown);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "instrument":
                  // The sub-screen works on the inner value from comp_3598, or on null when there
                  // is no component. Its result is wrapped back into class_10710 before being
                  // stored, which is the type Apply checks for.
                  class_10710 existingInstrument = stack.method_58694(class_9334.field_49612);
                  class_9791<class_7444> currentInstrument = existingInstrument != null ? existingInstrument.comp_3598() : null;
                  mc.method_1507(new InstrumentEditorGui(this.parentScreen, currentInstrument, (instrument) -> {
                     class_10710 instrumentComponent = new class_10710(instrument);
                     this.storedValue = instrumentComponent;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49612, instrumentComponent);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "note_block_sound":
                  class_2960 currentNoteSound = stack.method_58694(class_9334.field_49618);
                  mc.method_1507(new NoteBlockSoundEditorGui(this.parentScreen, currentNoteSound, (sound) -> {
                     this.storedValue = sound;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49618, sound);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "base_color":
                  class_1767 currentBaseColor = stack.method_58694(class_9334.field_49620);
                  mc.method_1507(new BaseColorEditorGui(this.parentScreen, currentBaseColor, (color) -> {
                     this.storedValue = color;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49620, color);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "lodestone_tracker":
                  class_9291 currentTracker = stack.method_58694(class_9334.field_49614);
                  mc.method_1507(new LodestoneTrackerEditorGui(this.parentScreen, currentTracker, (tracker) -> {
                     this.storedValue = tracker;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49614, tracker);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "container":
                  class_9288 currentContainer = stack.method_58694(class_9334.field_49622);
                  mc.method_1507(new ContainerEditorGui(this.parentScreen, currentContainer, (contents) -> {
                     this.storedValue = contents;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49622, contents);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               // The sub-screen edits container contents, so the bundle's items are collected into
               // a list and built into class_9288 with method_57493. Null is passed when the stack
               // has no bundle component.
               case "bundle_contents":
                  class_9276 bundleContents = stack.method_58694(class_9334.field_49650);
                  mc.method_1507(new ContainerEditorGui(this.parentScreen, bundleContents != null ? bundleContents.method_59707().collect(Collectors.collectingAndThen(Collectors.toList(), class_9288::method_57493)) : null, (contents) -> {
                     this.storedValue = contents;
                     class_1799 preview = stack.method_7972();
                     // On return, empty stacks and stacks with a count of zero or less are dropped
                     // before the items are wrapped in class_9276, so blank container slots do not
                     // become bundle entries.
                     List<class_1799> items = contents.method_57489().filter((s) -> {
                        return !s.method_7960() && s.method_7947() > 0;
                     }).toList();
                     preview.method_57379(class_9334.field_49650, new class_9276(items));
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "repairable":
                  List<class_1792> existingItems = new ArrayList<>();
                  if (stack.method_57826(class_9334.field_53696)) {
                  }

                  // The repairable sub-screen also starts from the empty existingItems list. The
                  // returned items go to updateRepairablePreview.
                  mc.method_1507(new ItemListEditorGui(this.parentScreen, "Repairable Items", existingItems, (items) -> {
                     this.storedValue = items;
                     this.updateRepairablePreview(player, stack, items);
                  }));
                  break;
               default:
                  break;
            }

         }
      }

      /**
       * Builds one predicate per chosen block, each matching that single block through
       * field_41175, and writes them all as one class_6538 into a preview stack. A null or empty
       * list leaves the inventory as it is, and any exception drops the preview without a message;
       * Apply reports its own errors instead.
       */
      private void updateCanPlaceOnPreview(class_746 player, class_1799 stack, List<class_2248> blocks) {
         if (blocks != null && !blocks.isEmpty()) {
            try {
               class_1799 preview = stack.method_7972();
               List<class_4550> predicates = new ArrayList<>();

               for (class_2248 block : blocks) {
                  predicates.add(class_4550.class_4710.method_23880().method_27962(class_7923.field_41175, new class_2248[]{block}).method_23882());
               }

               preview.method_57379(class_9334.field_49634, new class_6538(predicates));
               player.method_31548().method_5447(player.method_31548().method_67532(), preview);
            } catch (Exception e) {
            }

         }
      }

      /**
       * The same construction as the can_place_on preview, written under field_49635.
       */
      private void updateCanBreakPreview(class_746 player, class_1799 stack, List<class_2248> blocks) {
         if (blocks != null && !blocks.isEmpty()) {
            try {
               class_1799 preview = stack.method_7972();
               List<class_4550> predicates = new ArrayList<>();

               for (class_2248 block : blocks) {
                  predicates.add(class_4550.class_4710.method_23880().method_27962(class_7923.field_41175, new class_2248[]{block}).method_23882());
               }

               preview.method_57379(class_9334.field_49635, new class_6538(predicates));
               player.method_31548().method_5447(player.method_31548().method_67532(), preview);
            } catch (Exception e) {
            }

         }
      }

      /**
       * Gets a holder from field_41178 for each chosen item, puts them in a holder set from
       * method_40242 and wraps that in class_9890. A null or empty list, or any exception, leaves
       * the inventory unchanged.
       */
      private void updateRepairablePreview(class_746 player, class_1799 stack, List<class_1792> items) {
         if (items != null && !items.isEmpty()) {
            try {
               class_1799 preview = stack.method_7972();
               List<class_6880<class_1792>> holders = new ArrayList<>();

               for (class_1792 item : items) {
                  holders.add(class_7923.field_41178.method_47983(item));
               }

               class_6885<class_1792> holderSet = class_6885.method_40242(holders);
               preview.method_57379(class_9334.field_53696, new class_9890(holderSet));
               player.method_31548().method_5447(player.method_31548().method_67532(), preview);
            } catch (Exception e) {
            }

         }
      }

      public int getHeight() {
         return 25;
      }

      /**
       * Works in two passes. When nothing was chosen, the first switch loads the stack's current
       * component into storedValue, so Apply writes back what the stack already had. The second
       * switch writes storedValue if it has the type the key expects. can_place_on, can_break,
       * repairable, container and bundle_contents are not preloaded, so without a sub-screen
       * result they are left untouched.
       */
      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.storedValue == null) {
            switch (componentName) {
               case "tool":
                  this.storedValue = stack.method_58694(class_9334.field_50077);
                  break;
               case "weapon":
                  this.storedValue = stack.method_58694(class_9334.field_55878);
                  break;
               case "consumable":
                  this.storedValue = stack.method_58694(class_9334.field_53964);
                  break;
               case "food":
                  this.storedValue = stack.method_58694(class_9334.field_50075);
                  break;
               case "note_block_sound":
                  this.storedValue = stack.method_58694(class_9334.field_49618);
                  break;
               case "use_remainder":
                  this.storedValue = stack.method_58694(class_9334.field_53965);
                  break;
               case "use_cooldown":
                  this.storedValue = stack.method_58694(class_9334.field_53966);
                  break;
               case "instrument":
                  this.storedValue = stack.method_58694(class_9334.field_49612);
                  break;
               case "dyed_color":
                  this.storedValue = stack.method_58694(class_9334.field_49644);
                  break;
               case "potion_contents":
                  this.storedValue = stack.method_58694(class_9334.field_49651);
                  break;
               case "blocks_attacks":
                  this.storedValue = stack.method_58694(class_9334.field_56396);
                  break;
               case "jukebox_playable":
                  this.storedValue = stack.method_58694(class_9334.field_52175);
                  break;
               case "lodestone_tracker":
                  this.storedValue = stack.method_58694(class_9334.field_49614);
                  break;
               case "trim":
                  this.storedValue = stack.method_58694(class_9334.field_49607);
                  break;
               case "base_color":
                  this.storedValue = stack.method_58694(class_9334.field_49620);
                  break;
               case "suspicious_stew_effects":
                  this.storedValue = stack.method_58694(class_9334.field_49652);
                  break;
               case "can_place_on":
               case "can_break":
               case "repairable":
               default:
                  break;
            }
         }

         // A key with no case here, or a value of another type, writes nothing, and storedValue
         // stays as it is for the next Apply.
         if (this.storedValue != null) {
            switch (componentName) {
               case "food":
                  if (this.storedValue instanceof class_4174) {
                     class_4174 food = (class_4174)this.storedValue;
                     stack.method_57379(class_9334.field_50075, food);
                  }
                  break;
               case "dyed_color":
                  if (this.storedValue instanceof class_9282) {
                     class_9282 color = (class_9282)this.storedValue;
                     stack.method_57379(class_9334.field_49644, color);
                  }
                  break;
               case "potion_contents":
                  if (this.storedValue instanceof class_1844) {
                     class_1844 potion = (class_1844)this.storedValue;
                     stack.method_57379(class_9334.field_49651, potion);
                  }
                  break;
               case "use_remainder":
                  if (this.storedValue instanceof class_10131) {
                     class_10131 remainder = (class_10131)this.storedValue;
                     stack.method_57379(class_9334.field_53965, remainder);
                  }
                  break;
               case "trim":
                  if (this.storedValue instanceof class_8053) {
                     class_8053 trim = (class_8053)this.storedValue;
                     stack.method_57379(class_9334.field_49607, trim);
                  }
                  break;
               case "consumable":
                  if (this.storedValue instanceof class_10124) {
                     class_10124 consumable = (class_10124)this.storedValue;
                     stack.method_57379(class_9334.field_53964, consumable);
                  }
                  break;
               case "jukebox_playable":
                  if (this.storedValue instanceof class_9792) {
                     class_9792 playable = (class_9792)this.storedValue;
                     stack.method_57379(class_9334.field_52175, playable);
                  }
                  break;
               case "tool":
                  if (this.storedValue instanceof class_9424) {
                     class_9424 tool = (class_9424)this.storedValue;
                     stack.method_57379(class_9334.field_50077, tool);
                  }
                  break;
               case "weapon":
                  if (this.storedValue instanceof class_10590) {
                     class_10590 weapon = (class_10590)this.storedValue;
                     stack.method_57379(class_9334.field_55878, weapon);
                  }
                  break;
               case "blocks_attacks":
                  if (this.storedValue instanceof class_10707) {
                     class_10707 blocksAttacks = (class_10707)this.storedValue;
                     stack.method_57379(class_9334.field_56396, blocksAttacks);
                  }
                  break;
               case "suspicious_stew_effects":
                  if (this.storedValue instanceof class_9298) {
                     class_9298 effects = (class_9298)this.storedValue;
                     stack.method_57379(class_9334.field_49652, effects);
                  }
                  break;
               case "use_cooldown":
                  if (this.storedValue instanceof class_10130) {
                     class_10130 cooldown = (class_10130)this.storedValue;
                     stack.method_57379(class_9334.field_53966, cooldown);
                  }
                  break;
               case "instrument":
                  if (this.storedValue instanceof class_10710) {
                     class_10710 instrumentComponent = (class_10710)this.storedValue;
                     stack.method_57379(class_9334.field_49612, instrumentComponent);
                  }
                  break;
               case "note_block_sound":
                  if (this.storedValue instanceof class_2960) {
                     class_2960 sound = (class_2960)this.storedValue;
                     stack.method_57379(class_9334.field_49618, sound);
                  }
                  break;
               case "base_color":
                  if (this.storedValue instanceof class_1767) {
                     class_1767 color = (class_1767)this.storedValue;
                     stack.method_57379(class_9334.field_49620, color);
                  }
                  break;
               case "lodestone_tracker":
                  if (this.storedValue instanceof class_9291) {
                     class_9291 tracker = (class_9291)this.storedValue;
                     stack.method_57379(class_9334.field_49614, tracker);
                  }
                  break;
               case "container":
                  if (this.storedValue instanceof class_9288) {
                     class_9288 contents = (class_9288)this.storedValue;
                     stack.method_57379(class_9334.field_49622, contents);
                  }
                  break;
               // The sub-screen returns class_9288, so the bundle is rebuilt from its non-empty
               // stacks with a count above zero. This is the same filter the preview uses.
               case "bundle_contents":
                  if (this.storedValue instanceof class_9288) {
                     class_9288 contents = (class_9288)this.storedValue;
                     List<class_1799> items = contents.method_57489().filter((s) -> {
                        return !s.method_7960() && s.method_7947() > 0;
                     }).toList();
                     stack.method_57379(class_9334.field_49650, new class_9276(items));
                  }
                  break;
               // The unchecked cast is what turns the stored List back into blocks. An element of
               // another type would fail in the loop and land in the catch, which sends the
               // message below.
               case "can_place_on":
                  if (this.storedValue instanceof List<?>) {
                     List<?> blockList = (List)this.storedValue;

                     try {
                        List<class_2248> blocks = (List<class_2248>)blockList;
                        // An empty list removes the component instead of writing a predicate list
                        // with no entries. The break inside the try leaves the switch.
                        if (blocks.isEmpty()) {
                           stack.method_57381(class_9334.field_49634);
                           break;
                        }

                        List<class_4550> predicates = new ArrayList<>();

                        for (class_2248 block : blocks) {
                           predicates.add(class_4550.class_4710.method_23880().method_27962(class_7923.field_41175, new class_2248[]{block}).method_23882());
                        }

                        stack.method_57379(class_9334.field_49634, new class_6538(predicates));
                     } catch (Exception e) {
                        player.method_7353(class_2561.method_43470("Error applying can_place_on: " + e.getMessage()).method_27692(class_124.field_1061), false);
                     }
                  }
                  break;
               case "can_break":
                  if (this.storedValue instanceof List<?>) {
                     List<?> blockList = (List)this.storedValue;

                     try {
                        // Same handling as can_place_on under field_49635: an empty list removes
                        // the component, and any failure is named in a red message.
                        List<class_2248> blocks = (List<class_2248>)blockList;
                        if (blocks.isEmpty()) {
                           stack.method_57381(class_9334.field_49635);
                           break;
                        }

                        List<class_4550> predicates = new ArrayList<>();

                        for (class_2248 block : blocks) {
                           predicates.add(class_4550.class_4710.method_23880().method_27962(class_7923.field_41175, new class_2248[]{block}).method_23882());
                        }

                        stack.method_57379(class_9334.field_49635, new class_6538(predicates));
                     } catch (Exception e) {
                        player.method_7353(class_2561.method_43470("Error applying can_break: " + e.getMessage()).method_27692(class_124.field_1061), false);
                     }
                  }
                  break;
               // Same shape for items: an empty list removes the component, otherwise holders from
               // field_41178 become a class_9890 holder set.
               case "repairable":
                  if (this.storedValue instanceof List<?>) {
                     List<?> itemList = (List)this.storedValue;

                     try {
                        List<class_1792> items = (List<class_1792>)itemList;
                        if (items.isEmpty()) {
                           stack.method_57381(class_9334.field_53696);
                           break;
                        }

                        List<class_6880<class_1792>> holders = new ArrayList<>();

                        for (class_1792 item : items) {
                           holders.add(class_7923.field_41178.method_47983(item));
                        }

                        class_6885<class_1792> holderSet = class_6885.method_40242(holders);
                        stack.method_57379(class_9334.field_53696, new class_9890(holderSet));
                     } catch (Exception e) {
                        player.method_7353(class_2561.method_43470("Error applying repairable: " + e.getMessage()).method_27692(class_124.field_1061), false);
                     }
                  }
                  break;
               default:
                  break;
            }

         }
      }

      /**
       * Nothing is loaded here. Values are read from the stack when a sub-screen opens or at the
       * first Apply.
       */
      public void loadFromItemStack(class_1799 stack, String componentName) {
      }
   }

   /**
    * One category's editors and layout. editors keeps insertion order, which is the order of the
    * rows on screen and of the load and apply calls. x, y, width and height are the bounds given
    * at construction and are only used by createWidgets; repositionWidgets takes new bounds as
    * arguments.
    */
   @Environment(EnvType.CLIENT)
   private static class CategoryPanel {
      private final String name;
      private final int x;
      private final int y;
      private final int width;
      private final int height;
      /**
       * Keys are component names. Putting a key a second time replaces the editor but keeps the
       * key's first position in the order.
       */
      private final Map<String, ComponentEditor> editors = new LinkedHashMap<>();
      /**
       * Only created when the rows need more height than the panel has; otherwise it stays null,
       * and setVisible and repositionWidgets skip it.
       */
      private ScrollMenuWidget scrollWidget;
      /**
       * Starts false, so every widget made in createWidgets starts hidden until switchCategory
       * calls setVisible(true).
       */
      private boolean visible = false;

      public CategoryPanel(String name, int x, int y, int width, int height) {
         this.name = name;
         this.x = x;
         this.y = y;
         this.width = width;
         this.height = height;
      }

      public void addTextField(String id, String label, String defaultValue, int maxLength) {
         this.editors.put(id, new TextFieldEditor(label, defaultValue, maxLength));
      }

      public void addTextArea(String id, String label, int lines) {
         this.editors.put(id, new TextAreaEditor(label, lines));
      }

      public void addCheckbox(String id, String label, boolean defaultValue) {
         this.editors.put(id, new CheckboxEditor(label, defaultValue));
      }

      public void addDropdown(String id, String label, String[] options, int defaultIndex) {
         this.editors.put(id, new DropdownEditor(label, options, defaultIndex));
      }

      public void addEnchantmentList(String id, String label) {
         this.editors.put(id, new EnchantmentListEditor(label));
      }

      public void addAttributeModifierList(String id, String label) {
         this.editors.put(id, new AttributeModifierListEditor(label));
      }

      public void addButtonEditor(String id, String label, String buttonText) {
         this.editors.put(id, new ButtonEditor(label, buttonText));
      }

      public void addDamageTypeDropdown(String id, String label) {
         this.editors.put(id, new DamageTypeDropdownEditor(label));
      }

      public void addLootTableDropdown(String id, String label) {
         this.editors.put(id, new LootTableDropdownEditor(label));
      }

      public void addConditionalField(String id, String label, String defaultValue, int maxLength) {
         this.editors.put(id, new ConditionalTextFieldEditor(label, defaultValue, maxLength));
      }

      public void addConditionalButtonEditor(String id, String label, String buttonText, String itemType) {
         this.editors.put(id, new ConditionalButtonEditor(label, buttonText, itemType));
      }

      public void addConditionalIntField(String id, String label, String defaultValue, String itemType) {
         this.editors.put(id, new ConditionalIntFieldEditor(label, defaultValue, itemType));
      }

      public void addTextFieldWithRemove(String id, String label, String defaultValue, int maxLength) {
         this.editors.put(id, new TextFieldWithRemoveEditor(label, defaultValue, maxLength));
      }

      public void addItemSelector(String id, String label) {
         this.editors.put(id, new ItemSelectorDropdownEditor(label));
      }

      public void addSoundEventDropdown(String id, String label) {
         this.editors.put(id, new SoundEventDropdownEditor(label));
      }

      public void addTrimMaterialDropdown(String id, String label) {
         this.editors.put(id, new TrimMaterialDropdownEditor(label));
      }

      /**
       * Lays the rows out top to bottom, starting 5 pixels below y. Each row puts a label at
       * yOffset and the input 18 pixels lower, then steps on by getHeight() - 10, so an editor of
       * height 25 advances 33 pixels. With y = 30, the first label sits at 35, its input at 53,
       * and the next label at 68.
       */
      public void createWidgets(SimpleGuiScreen screen) {
         int yOffset = this.y + 5;
         int contentHeight = 0;

         for (ComponentEditor editor : this.editors.values()) {
            // Counts 5 pixels of spacing per editor. For the Display panel the sum is 8 × 25 + 105
            // + 9 × 5 = 350. With field_22790 = 400 the panel height is 290, and 350 > 280 creates
            // a scroll widget; with 480 the height is 370, and 350 is not above 360.
            contentHeight += editor.getHeight() + 5;
         }

         if (contentHeight > this.height - 10) {
            this.scrollWidget = new ScrollMenuWidget(this.name + "_scroll", this.x, this.y, this.width, this.height);
            this.scrollWidget.setVisible(this.visible);
         }

         for (Map.Entry<String, ComponentEditor> entry : this.editors.entrySet()) {
            // Widget ids are the panel name, an underscore, then the key, e.g. "Display_lore". The
            // button editors strip this prefix back off to find the key.
            String id = this.name + "_" + entry.getKey();
            ComponentEditor editor = entry.getValue();
            // These four editor kinds open sub-screens and need the screen for getPlayer and
            // getMinecraft. Without this call their buttons do nothing.
            if (editor instanceof EnchantmentListEditor) {
               ((EnchantmentListEditor)editor).setParentScreen(screen);
            } else if (editor instanceof AttributeModifierListEditor) {
               ((AttributeModifierListEditor)editor).setParentScreen(screen);
            } else if (editor instanceof ButtonEditor) {
               ((ButtonEditor)editor).setParentScreen(screen);
            } else if (editor instanceof ConditionalButtonEditor) {
               ((ConditionalButtonEditor)editor).setParentScreen(screen);
            }

            // Each widget takes the panel's current visibility, so a panel built while hidden adds
            // hidden widgets.
            LabelWidget label = new LabelWidget(id + "_label", this.x + 5, yOffset, editor.getLabel(), 0xFFAAAAAA, false, false);
            label.setVisible(this.visible);
            screen.addWidget(label);
            // Editors keep both widgets so that setVisible and repositionWidgets can reach them.
            // setInputWidget also records the width the widget was created with.
            editor.setLabelWidget(label);
            yOffset += 18;
            // Input widgets are offered the panel width less 15. Several editors cap it or use a
            // fixed width instead.
            GuiWidget inputWidget = editor.createWidget(id, this.x + 5, yOffset, this.width - 15);
            inputWidget.setVisible(this.visible);
            screen.addWidget(inputWidget);
            editor.setInputWidget(inputWidget);
            if (editor instanceof TextFieldWithRemoveEditor) {
               TextFieldWithRemoveEditor removeEditor = (TextFieldWithRemoveEditor)editor;
               // The Remove button is 60 pixels wide and sits 70 pixels in from the panel's right
               // edge, on the same row as the text box. It only clears the text; the name itself
               // goes away when Apply finds the box empty.
               ButtonWidget removeBtn = new ButtonWidget(id + "_remove", this.x + this.width - 70, yOffset, 60, 20, "Remove", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
               removeBtn.setOnPress(() -> {
                  if (removeEditor.textBox != null) {
                     removeEditor.textBox.setValue("");
                  }
               });
               removeBtn.setVisible(this.visible);
               screen.addWidget(removeBtn);
               removeEditor.setRemoveButton(removeBtn);
            }

            yOffset += editor.getHeight() - 10;
         }
      }

      /**
       * Each editor passes the flag on to its own widgets. Some editors override setVisible to
       * keep a field hidden or to include an extra button.
       */
      public void setVisible(boolean visible) {
         this.visible = visible;

         for (ComponentEditor editor : this.editors.values()) {
            editor.setVisible(visible);
         }

         if (this.scrollWidget != null) {
            this.scrollWidget.setVisible(visible);
         }
      }

      /**
       * Uses a different row step from createWidgets: the label goes 8 pixels below yOffset, the
       * input 20 below, then the step is getHeight() - 10, so a row of height 25 advances 35
       * pixels. With newY = 30 the first label lands at 43, its input at 55, and the next row
       * starts at 70. These are the positions on screen after every init.
       */
      public void repositionWidgets(int newX, int newY, int newWidth, int newHeight) {
         int yOffset = newY + 5;

         for (Map.Entry<String, ComponentEditor> entry : this.editors.entrySet()) {
            ComponentEditor editor = entry.getValue();
            if (editor.labelWidget != null) {
               editor.labelWidget.setPosition(newX + 5, yOffset + 8);
            }

            yOffset += 20;
            if (editor.inputWidget != null) {
               editor.inputWidget.setPosition(newX + 5, yOffset);
               // Restores the width recorded when the widget was first attached. A recorded width
               // of 0 or less, including the -1 of "nothing recorded", is skipped.
               if (editor.getOriginalWidth() > 0) {
                  editor.inputWidget.setWidth(editor.getOriginalWidth());
               }
            }

            // The custom name's Remove button stays at the right of its text box.
            if (editor instanceof TextFieldWithRemoveEditor && ((TextFieldWithRemoveEditor)editor).removeButton != null) {
               ((TextFieldWithRemoveEditor)editor).removeButton.setPosition(newX + newWidth - 70, yOffset);
            }

            yOffset += editor.getHeight() - 10;
         }

         // The scroll widget takes the full new bounds, unlike the rows, which are moved by
         // position only.
         if (this.scrollWidget != null) {
            this.scrollWidget.setPosition(newX, newY);
            this.scrollWidget.setWidth(newWidth);
            this.scrollWidget.setHeight(newHeight);
         }
      }

      /**
       * Passes each editor its own key, so one editor class can serve several components and pick
       * its case by name.
       */
      public void loadFromItemStack(class_1799 stack) {
         for (Map.Entry<String, ComponentEditor> entry : this.editors.entrySet()) {
            String componentName = entry.getKey();
            ComponentEditor editor = entry.getValue();
            editor.loadFromItemStack(stack, componentName);
         }
      }

      /**
       * Catches each editor's exception and reports it with the key, so one failing editor does
       * not stop the rest of the panel.
       */
      public void applyToItemStack(class_1799 stack, class_746 player) {
         for (Map.Entry<String, ComponentEditor> entry : this.editors.entrySet()) {
            String componentName = entry.getKey();
            ComponentEditor editor = entry.getValue();

            try {
               editor.applyToItemStack(stack, componentName, player);
            } catch (Exception e) {
               player.method_7353(class_2561.method_43470("Error applying " + componentName + ": " + e.getMessage()).method_27692(class_124.field_1054), false);
            }
         }
      }
   }

   /**
    * A toggle shown as a button reading Enabled or Disabled. value is its only state: load sets it
    * from whether the component is present, and apply writes or removes the component to match.
    */
   @Environment(EnvType.CLIENT)
   private static class CheckboxEditor extends ComponentEditor {
      private boolean value;

      public CheckboxEditor(String label, boolean defaultValue) {
         super(label);
         this.value = defaultValue;
      }

      /**
       * The button is 80 pixels wide, and its colours come from value at creation. Pressing flips
       * value and updates the text through setText.
       */
      public GuiWidget createWidget(String id, int x, int y, int width) {
         ButtonWidget button = new ButtonWidget(
            id, x, y, 80, 20, this.value ? "§aEnabled" : "§cDisabled", this.value ? 0xFF2A6E2A : 0xFF6E2A2A, this.value ? 0xFF398F39 : 0xFF8F3939, -1
         );
         button.setOnPress(() -> {
            this.value = !this.value;
            button.setText(this.value ? "§aEnabled" : "§cDisabled");
         });
         return button;
      }

      public int getHeight() {
         return 25;
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         switch (componentName) {
            case "unbreakable":
               if (this.value) {
                  // Unit-valued toggles such as this one write class_3902.field_17274 when on and
                  // remove the component when off.
                  stack.method_57379(class_9334.field_49630, class_3902.field_17274);
               } else {
                  stack.method_57381(class_9334.field_49630);
               }
               break;
            case "hide_tooltip":
               // A tooltip display whose hide flag already matches the toggle is kept as it is, with
               // its list of hidden components.
               class_10712 tooltipDisplay = stack.method_58694(class_9334.field_56400);
               if (tooltipDisplay != null && tooltipDisplay.comp_3600() == this.value) {
                  break;
               }

               if (this.value) {
                  // Turning hiding on when an existing display has its flag off replaces that
                  // display with a new one, whose hidden-component set is empty.
                  stack.method_57379(class_9334.field_56400, new class_10712(true, new LinkedHashSet<>()));
               } else {
                  stack.method_57381(class_9334.field_56400);
               }
               break;
            case "creative_slot_lock":
               if (this.value) {
                  stack.method_57379(class_9334.field_49640, class_3902.field_17274);
               } else {
                  stack.method_57381(class_9334.field_49640);
               }
               break;
            case "enchantment_glint_override":
               // On stores true. Off removes a true override and keeps a false one, so an enchanted
               // item keeps its normal glint.
               if (this.value) {
                  stack.method_57379(class_9334.field_49641, true);
               } else if (stack.method_58695(class_9334.field_49641, false)) {
                  stack.method_57381(class_9334.field_49641);
               }
               break;
            case "intangible_projectile":
               if (this.value) {
                  stack.method_57379(class_9334.field_49642, class_3902.field_17274);
               } else {
                  stack.method_57381(class_9334.field_49642);
               }
               break;
            case "glider":
               if (this.value) {
                  stack.method_57379(class_9334.field_54197, class_3902.field_17274);
               } else {
                  stack.method_57381(class_9334.field_54197);
               }
               break;
            case "death_protection":
               if (this.value) {
                  // Existing death protection is kept with its effects; a new one has an empty list.
                  if (!stack.method_57826(class_9334.field_54274)) {
                     stack.method_57379(class_9334.field_54274, new class_10216(List.of()));
                  }
               } else {
                  stack.method_57381(class_9334.field_54274);
               }
               break;
            default:
               break;
         }
      }

      /**
       * Each case also refreshes the button text, because the button was built with the default
       * value before loading ran.
       */
      public void loadFromItemStack(class_1799 stack, String componentName) {
         switch (componentName) {
            case "unbreakable":
               this.value = stack.method_57826(class_9334.field_49630);
               this.updateButtonText();
               break;
            case "hide_tooltip":
               if (stack.method_57826(class_9334.field_56400)) {
                  class_10712 tooltipDisplay = stack.method_58694(class_9334.field_56400);
                  this.value = tooltipDisplay != null && tooltipDisplay.comp_3600();
               } else {
                  this.value = false;
               }
               this.updateButtonText();
               break;
            case "creative_slot_lock":
               this.value = stack.method_57826(class_9334.field_49640);
               this.updateButtonText();
               break;
            case "enchantment_glint_override":
               // A stored false reads as off, the same as having no override; apply then keeps
               // that false value in place.
               this.value = stack.method_58695(class_9334.field_49641, false);
               this.updateButtonText();
               break;
            case "intangible_projectile":
               this.value = stack.method_57826(class_9334.field_49642);
               this.updateButtonText();
               break;
            case "glider":
               this.value = stack.method_57826(class_9334.field_54197);
               this.updateButtonText();
               break;
            case "death_protection":
               this.value = stack.method_57826(class_9334.field_54274);
               this.updateButtonText();
               break;
            default:
               break;
         }
      }

      /**
       * Keeps the button text in step with value after load. Before createWidgets inputWidget is
       * null, and the instanceof test makes this a no-op.
       */
      private void updateButtonText() {
         if (this.inputWidget instanceof ButtonWidget) {
            ((ButtonWidget)this.inputWidget).setText(this.value ? "§aEnabled" : "§cDisabled");
         }
      }
   }

   /**
    * Like ButtonEditor, but the sub-screen only opens for items whose registry id fits itemType,
    * and it handles pot decorations, banner patterns and locks. storedValue is filled by the
    * sub-screen or, at the first Apply, from the stack itself.
    */
   @Environment(EnvType.CLIENT)
   private static class ConditionalButtonEditor extends ComponentEditor {
      private SimpleGuiScreen parentScreen;
      private Object storedValue;
      private final String buttonText;
      private final String itemType;

      public ConditionalButtonEditor(String label, String buttonText, String itemType) {
         super(label);
         this.buttonText = buttonText;
         this.itemType = itemType;
      }

      public void setParentScreen(SimpleGuiScreen screen) {
         this.parentScreen = screen;
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         ButtonWidget button = new ButtonWidget(id, x, y, 150, 20, this.buttonText, 0xFF3A3A6E, 0xFF4A4A8F, 0xFFFFFFFF);
         button.setOnPress(() -> {
            if (this.parentScreen != null) {
               this.parentScreen.closeAllOverlays();
               this.openEditor(id);
            }

         });
         return button;
      }

      /**
       * Matches by substring on the full id string from field_41178, so any id containing one of
       * the listed words counts, whatever its namespace or the rest of the id. For "banner", the
       * extra "pattern" test leaves out ids that contain both words. An empty stack or an unknown
       * itemType gives false.
       */
      private boolean isItemTypeMatch(class_1799 stack) {
         if (stack.method_7960()) {
            return false;
         } else {
            String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
            switch (this.itemType) {
               case "decorated_pot":
                  return itemId.contains("decorated_pot");
               case "banner":
                  return itemId.contains("banner") && !itemId.contains("pattern");
               case "lockable":
                  return itemId.contains("chest")
                     || itemId.contains("shulker_box")
                     || itemId.contains("barrel")
                     || itemId.contains("hopper")
                     || itemId.contains("dispenser")
                     || itemId.contains("dropper");
               case "beehive":
                  return itemId.contains("beehive") || itemId.contains("bee_nest");
               default:
                  return false;
            }
         }
      }

      private void openEditor(String widgetId) {
         class_746 player = this.parentScreen.getPlayer();
         class_310 mc = this.parentScreen.getMinecraft();
         if (player != null && mc != null) {
            class_1799 stack = player.method_6047();
            if (stack.method_7960()) {
               // Unlike ButtonEditor, an empty hand gets a red message here.
               player.method_7353(class_2561.method_43470("§cHold an item to edit!").method_27692(class_124.field_1061), false);
               return;
            }

            // Each of these editors is for its own kind of item only (decorated pots, banners,
            // lockable blocks); for any other item the button does nothing.
            if (!this.isItemTypeMatch(stack)) {
               return;
            }

            String actualComponent = widgetId;
            int firstUnderscore = widgetId.indexOf('_');
            // Cuts only when the underscore is neither the first nor the last character; otherwise
            // the whole id is used as the key. Example: "Block Data_lock" becomes "lock".
            if (firstUnderscore > 0 && firstUnderscore < widgetId.length() - 1) {
               actualComponent = widgetId.substring(firstUnderscore + 1);
            }

            switch (actualComponent) {
               case "pot_decorations":
                  class_8526 current = stack.method_58694(class_9334.field_49621);
                  mc.method_1507(new PotDecorationsEditorGui(this.parentScreen, current, (decorations) -> {
                     this.storedValue = decorations;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49621, decorations);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "banner_patterns":
                  class_9307 currentPatterns = stack.method_58694(class_9334.field_49619);
                  // The banner sub-screen gets the held stack as well as the patterns.
                  mc.method_1507(new BannerPatternsEditorGui(this.parentScreen, stack, currentPatterns, (patterns) -> {
                     this.storedValue = patterns;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49619, patterns);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
                  break;
               case "lock":
                  class_1273 currentLock = stack.method_58694(class_9334.field_49625);
                  mc.method_1507(new LockEditorGui(this.parentScreen, currentLock, (lock) -> {
                     this.storedValue = lock;
                     class_1799 preview = stack.method_7972();
                     preview.method_57379(class_9334.field_49625, lock);
                     player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                  }));
            }

         }
      }

      public int getHeight() {
         return 25;
      }

      /**
       * Same two passes as ButtonEditor: fill from the stack when nothing was chosen, then write
       * only a value of the expected type. Apply writes these components whatever the held item
       * is, because isItemTypeMatch is only used before opening the sub-screen.
       */
      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.storedValue == null) {
            switch (componentName) {
               case "pot_decorations":
                  this.storedValue = stack.method_58694(class_9334.field_49621);
                  break;
               case "banner_patterns":
                  this.storedValue = stack.method_58694(class_9334.field_49619);
                  break;
               case "lock":
                  this.storedValue = stack.method_58694(class_9334.field_49625);
            }
         }

         if (this.storedValue != null) {
            switch (componentName) {
               case "pot_decorations":
                  if (this.storedValue instanceof class_8526) {
                     class_8526 decorations = (class_8526)this.storedValue;
                     stack.method_57379(class_9334.field_49621, decorations);
                  }
                  break;
               case "banner_patterns":
                  if (this.storedValue instanceof class_9307) {
                     class_9307 patterns = (class_9307)this.storedValue;
                     stack.method_57379(class_9334.field_49619, patterns);
                  }
                  break;
               case "lock":
                  if (!(this.storedValue instanceof class_1273)) {
                     return;
                  }

                  class_1273 lockCode = (class_1273)this.storedValue;
                  stack.method_57379(class_9334.field_49625, lockCode);
                  return;
               default:
                  return;
            }

         }
      }

      public void loadFromItemStack(class_1799 stack, String componentName) {
      }
   }

   /**
    * Number field for the bee count. It writes only for items whose id contains "beehive" or
    * "bee_nest", and only when the count is 0 to 3 and differs from the current one.
    */
   @Environment(EnvType.CLIENT)
   private static class ConditionalIntFieldEditor extends ComponentEditor {
      private final String defaultValue;
      private final String itemType;

      public ConditionalIntFieldEditor(String label, String defaultValue, String itemType) {
         super(label);
         this.defaultValue = defaultValue;
         this.itemType = itemType;
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         // A fixed box 100 pixels wide that holds at most two characters; the hint shows the
         // accepted range.
         TextBoxWidget textBox = new TextBoxWidget(id, x, y, 100, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
         textBox.setValue(this.defaultValue);
         textBox.setMaxLength(2);
         textBox.setHint("0-3");
         return textBox;
      }

      public int getHeight() {
         return 25;
      }

      private boolean isItemTypeMatch(class_1799 stack) {
         if (stack.method_7960()) {
            return false;
         } else {
            String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
            return itemId.contains("beehive") || itemId.contains("bee_nest");
         }
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         // Only hives and nests hold bees; for any other item the field writes nothing.
         if (!this.isItemTypeMatch(stack)) {
            return;
         }

         if (this.inputWidget instanceof TextBoxWidget) {
            TextBoxWidget textBox = (TextBoxWidget)this.inputWidget;
            String value = textBox.getValue().trim();
            if (componentName.equals("bees")) {
               try {
                  // Example: "2" on a hive with two occupants keeps them. "3" builds three new
                  // occupants that replace the old ones, "0" removes the component, "4" or "-1"
                  // only sends the range message, and "x" sends the invalid-number message.
                  int beeCount = Integer.parseInt(value);
                  if (beeCount < 0 || beeCount > 3) {
                     player.method_7353(class_2561.method_43470("§cBee count must be 0-3!").method_27692(class_124.field_1054), false);
                     return;
                  }

                  // An unchanged count keeps the hive's occupants, and their data, as they are.
                  class_10706 existingBees = stack.method_58694(class_9334.field_49624);
                  if (existingBees != null && existingBees.comp_3585().size() == beeCount) {
                     return;
                  }

                  List<class_4482.class_9309> bees = new ArrayList<>();

                  // Each new occupant gets custom data whose only entry is id "minecraft:bee",
                  // plus the numbers 0 and 600 passed to the occupant constructor.
                  for (int i = 0; i < beeCount; ++i) {
                     class_2487 beeData = new class_2487();
                     beeData.method_10582("id", "minecraft:bee");
                     class_9279 customData = class_9279.method_57456(beeData);
                     class_4482.class_9309 occupant = new class_4482.class_9309(customData, 0, 600);
                     bees.add(occupant);
                  }

                  // The list is empty only when beeCount is 0, and then the component is removed
                  // instead of written.
                  if (bees.isEmpty()) {
                     stack.method_57381(class_9334.field_49624);
                  } else {
                     class_10706 beesComponent = new class_10706(bees);
                     stack.method_57379(class_9334.field_49624, beesComponent);
                  }
               } catch (NumberFormatException e) {
                  player.method_7353(class_2561.method_43470("§cInvalid number!").method_27692(class_124.field_1061), false);
               }
            }

         }
      }

      /**
       * With no bees component the box shows 0; with one it shows the occupant count. Other keys
       * leave the default.
       */
      public void loadFromItemStack(class_1799 stack, String componentName) {
         if (this.inputWidget instanceof TextBoxWidget) {
            TextBoxWidget textBox = (TextBoxWidget)this.inputWidget;
            if (componentName.equals("bees")) {
               if (stack.method_57826(class_9334.field_49624)) {
                  class_10706 bees = stack.method_58694(class_9334.field_49624);
                  if (bees != null) {
                     textBox.setValue(String.valueOf(bees.comp_3585().size()));
                  }
               } else {
                  textBox.setValue("0");
               }
            }

         }
      }
   }

   /**
    * Number field for ominous_bottle_amplifier that depends on whether the held item is
    * class_1802.field_50140. forHeldItem starts true and is reset by each load; while it is false,
    * the field and its label stay hidden.
    */
   @Environment(EnvType.CLIENT)
   private static class ConditionalTextFieldEditor extends ComponentEditor {
      private final String defaultValue;
      private final int maxLength;
      private boolean forHeldItem = true;

      public ConditionalTextFieldEditor(String label, String defaultValue, int maxLength) {
         super(label);
         this.defaultValue = defaultValue;
         this.maxLength = maxLength;
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         // Uses the full width offered, with a hint naming the one item it applies to.
         TextBoxWidget textBox = new TextBoxWidget(id, x, y, width, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
         textBox.setValue(this.defaultValue);
         textBox.setMaxLength(this.maxLength);
         textBox.setHint("Only for Ominous Bottles");
         return textBox;
      }

      public int getHeight() {
         return 25;
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         // The component is written only when the held item is the type this check names, which
         // the hint text calls the ominous bottle. Negative numbers are ignored without a
         // message; non-numbers are ignored with one.
         if (stack.method_7909() != class_1802.field_50140) {
            return;
         } else {
            if (this.inputWidget instanceof TextBoxWidget) {
               TextBoxWidget textBox = (TextBoxWidget)this.inputWidget;
               String value = textBox.getValue().trim();
               if (!componentName.equals("ominous_bottle_amplifier")) {
                  return;
               }

               try {
                  int amplifier = Integer.parseInt(value);
                  if (amplifier >= 0) {
                     stack.method_57379(class_9334.field_50238, new class_10129(amplifier));
                  }
               } catch (NumberFormatException e) {
                  sayInvalidNumber(player, componentName, value);
               }
            }

         }
      }

      /**
       * Combines the panel's request with forHeldItem, so showing the panel cannot reveal the
       * field for another item.
       */
      public void setVisible(boolean visible) {
         super.setVisible(visible && this.forHeldItem);
      }

      public void loadFromItemStack(class_1799 stack, String componentName) {
         // Load runs at init after the widgets exist and before the first switchCategory, and that
         // call goes through setVisible above, so the field stays hidden. With an empty hand load
         // never runs, forHeldItem stays true and the field shows.
         this.forHeldItem = stack.method_7909() == class_1802.field_50140;
         if (!this.forHeldItem) {
            // For any other item the field and its label stay hidden, through category switches too.
            super.setVisible(false);
         } else {
            if (this.inputWidget instanceof TextBoxWidget) {
               TextBoxWidget textBox = (TextBoxWidget)this.inputWidget;
               if (componentName.equals("ominous_bottle_amplifier") && stack.method_57826(class_9334.field_50238)) {
                  class_10129 amplifier = stack.method_58694(class_9334.field_50238);
                  if (amplifier != null) {
                     // Shows comp_3090 of the existing component; without one, the default text
                     // stays in the box.
                     textBox.setValue(String.valueOf(amplifier.comp_3090()));
                  }
               }

            }
         }
      }
   }

   /**
    * Base class for every editor: the label text, the input widget it made, and the label widget
    * the panel made for it. Subclasses supply the widget, the row height, and how to load from and
    * apply to a stack. The panel calls createWidget, then setInputWidget and setLabelWidget, and
    * only after that load and apply.
    */
   @Environment(EnvType.CLIENT)
   private abstract static class ComponentEditor {
      protected final String label;
      protected GuiWidget inputWidget;
      protected LabelWidget labelWidget;
      /**
       * -1 means no width has been recorded yet. The first widget attached sets it, and later
       * widgets do not change it.
       */
      protected int originalWidth = -1;

      public ComponentEditor(String label) {
         this.label = label;
      }

      public String getLabel() {
         return this.label;
      }

      public abstract GuiWidget createWidget(String id, int x, int y, int width);

      public abstract int getHeight();

      public abstract void applyToItemStack(class_1799 stack, String componentName, class_746 player);

      public abstract void loadFromItemStack(class_1799 stack, String componentName);

      /**
       * Subclasses that keep a typed reference to the widget override this method and call it
       * first.
       */
      public void setInputWidget(GuiWidget widget) {
         this.inputWidget = widget;
         if (widget != null && this.originalWidth == -1) {
            this.originalWidth = widget.getWidth();
         }

      }

      public void setLabelWidget(LabelWidget widget) {
         this.labelWidget = widget;
      }

      /**
       * Missing widgets are skipped, so a call before createWidgets does nothing.
       */
      public void setVisible(boolean visible) {
         if (this.inputWidget != null) {
            this.inputWidget.setVisible(visible);
         }

         if (this.labelWidget != null) {
            this.labelWidget.setVisible(visible);
         }

      }

      public int getOriginalWidth() {
         return this.originalWidth;
      }

      /**
       * Tells the player that a field's text is not a number, so a failed parse is not hidden
       * behind the success message.
       */
      protected static void sayInvalidNumber(class_746 player, String componentName, String value) {
         player.method_7353(class_2561.method_43470("Invalid number for " + componentName + ": " + value).method_27692(class_124.field_1061), false);
      }
   }

   /**
    * Dropdown of damage-type tags from RegistryHelper. Apply writes the chosen tag as a
    * class_10215, and "(none)" removes the component. Load selects the entry that matches the
    * stored tag, with or without a leading "#", and falls back to the first entry.
    */
   @Environment(EnvType.CLIENT)
   private static class DamageTypeDropdownEditor extends ComponentEditor {
      /**
       * Filled when the editor is built. Load relies on list position i being dropdown option i.
       */
      private final List<String> damageTypeTags = RegistryHelper.getDamageTypeTags();

      public DamageTypeDropdownEditor(String label) {
         super(label);
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         // The dropdown is at most 250 pixels wide.
         SearchableDropdownWidget dropdown = new SearchableDropdownWidget(id, x, y, Math.min(width, 250), 20);
         int index = 0;

         for (String type : this.damageTypeTags) {
            dropdown.addOption(type);
            class_1799 overlay = this.getDamageTypeIcon(type);
            if (!overlay.method_7960()) {
               dropdown.setItemOverlay(index, overlay);
            }

            // index counts every option, with an icon or not, so overlays stay aligned with their
            // options.
            ++index;
         }

         dropdown.setSelectedIndex(0);
         return dropdown;
      }

      /**
       * Picks an icon by the first substring found, in the order written, so a type matching two
       * words gets the earlier word's icon; a name containing both "fire" and "resistance" gets
       * the fire icon. No match gives the empty stack, which createWidget skips, except the exact
       * text "(none)", which has its own icon.
       */
      private class_1799 getDamageTypeIcon(String type) {
         String lowerType = type.toLowerCase();
         if (lowerType.contains("fire")) {
            return new class_1799(class_1802.field_8814);
         } else if (lowerType.contains("explosion")) {
            return new class_1799(class_1802.field_8626);
         } else if (lowerType.contains("fall")) {
            return new class_1799(class_1802.field_8153);
         } else if (lowerType.contains("drown")) {
            return new class_1799(class_1802.field_8705);
         } else if (lowerType.contains("freez")) {
            return new class_1799(class_1802.field_8426);
         } else if (lowerType.contains("lightning")) {
            return new class_1799(class_1802.field_27051);
         } else if (lowerType.contains("projectile")) {
            return new class_1799(class_1802.field_8107);
         } else if (lowerType.contains("armor")) {
            return new class_1799(class_1802.field_22028);
         } else if (lowerType.contains("invulnerability")) {
            return new class_1799(class_1802.field_8542);
         } else if (lowerType.contains("enchantment")) {
            return new class_1799(class_1802.field_8598);
         } else if (lowerType.contains("resistance")) {
            return new class_1799(class_1802.field_8574);
         } else if (lowerType.contains("shield")) {
            return new class_1799(class_1802.field_8255);
         } else if (lowerType.contains("witch")) {
            return new class_1799(class_1802.field_8254);
         } else if (lowerType.contains("wither")) {
            return new class_1799(class_1802.field_8791);
         } else {
            return lowerType.equals("(none)") ? new class_1799(class_1802.field_8077) : class_1799.field_8037;
         }
      }

      public int getHeight() {
         return 25;
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.inputWidget instanceof SearchableDropdownWidget) {
            SearchableDropdownWidget dropdown = (SearchableDropdownWidget)this.inputWidget;
            String selected = dropdown.getSelectedOption();
            // Removal needs an option reading exactly "(none)"; any other text is parsed as a tag.
            if (selected.equals("(none)")) {
               stack.method_57381(class_9334.field_54273);
            } else {
               try {
                  // A leading "#" is dropped before parsing. A parse or key failure lands in the
                  // catch and is sent to the player in yellow.
                  String tagStr = selected.startsWith("#") ? selected.substring(1) : selected;
                  class_2960 rl = class_2960.method_60654(tagStr);
                  class_6862<class_8110> tag = class_6862.method_40092(class_7924.field_42534, rl);
                  stack.method_57379(class_9334.field_54273, new class_10215(tag));
               } catch (Exception e) {
                  player.method_7353(class_2561.method_43470("Error setting damage resistant: " + e.getMessage()).method_27692(class_124.field_1054), false);
               }
            }

         }
      }

      public void loadFromItemStack(class_1799 stack, String componentName) {
         if (this.inputWidget instanceof SearchableDropdownWidget) {
            SearchableDropdownWidget dropdown = (SearchableDropdownWidget)this.inputWidget;
            if (stack.method_57826(class_9334.field_54273)) {
               class_10215 dr = stack.method_58694(class_9334.field_54273);
               if (dr != null) {
                  String tagLocation = dr.comp_3210().comp_327().toString();

                  for (int i = 0; i < this.damageTypeTags.size(); ++i) {
                     String tag = this.damageTypeTags.get(i);
                     String tagWithoutHash = tag.startsWith("#") ? tag.substring(1) : tag;
                     // The stored location has no "#", so each list entry is tried both with its
                     // "#" removed and as written.
                     if (tagWithoutHash.equals(tagLocation) || tag.equals(tagLocation)) {
                        dropdown.setSelectedIndex(i);
                        return;
                     }
                  }
               }
            }

            // Reached when there is no component or no match, so a stored tag missing from the
            // list shows as the first entry.
            dropdown.setSelectedIndex(0);
         }
      }
   }

   /**
    * Fixed-option dropdown used for rarity and the equippable slot. The option strings and their
    * positions drive both directions: apply maps the chosen text to a value, and load maps the
    * stack's value back to an index. Changing the option arrays in initializeCategoryPanels means
    * changing both switches.
    */
   @Environment(EnvType.CLIENT)
   private static class DropdownEditor extends ComponentEditor {
      private final String[] options;
      private final int defaultIndex;

      public DropdownEditor(String label, String[] options, int defaultIndex) {
         super(label);
         this.options = options;
         this.defaultIndex = defaultIndex;
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         SearchableDropdownWidget dropdown = new SearchableDropdownWidget(id, x, y, Math.min(width, 250), 20);
         int index = 0;

         for (String option : this.options) {
            dropdown.addOption(option);
            // Icons depend on whether the widget id contains "rarity" or "equippable"; any other
            // dropdown gets no icons.
            if (id.contains("rarity")) {
               class_1799 icon;
               switch (option.toLowerCase()) {
                  case "uncommon":
                     icon = new class_1799(class_1802.field_8873);
                     break;
                  case "rare":
                     icon = new class_1799(class_1802.field_8463);
                     break;
                  case "epic":
                     icon = new class_1799(class_1802.field_8367);
                     break;
                  default:
                     icon = new class_1799(class_1802.field_8831);
               }

               dropdown.setItemOverlay(index, icon);
            } else if (id.contains("equippable")) {
               class_1799 icon;
               switch (option.toLowerCase()) {
                  case "head":
                     icon = new class_1799(class_1802.field_8805);
                     break;
                  case "chest":
                     icon = new class_1799(class_1802.field_8058);
                     break;
                  case "legs":
                     icon = new class_1799(class_1802.field_8348);
                     break;
                  case "feet":
                     icon = new class_1799(class_1802.field_8285);
                     break;
                  case "body":
                     icon = new class_1799(class_1802.field_8833);
                     break;
                  case "mainhand":
                     icon = new class_1799(class_1802.field_8802);
                     break;
                  case "offhand":
                     icon = new class_1799(class_1802.field_8255);
                     break;
                  case "saddle":
                     icon = new class_1799(class_1802.field_8175);
                     break;
                  default:
                     icon = new class_1799(class_1802.field_8077);
               }

               dropdown.setItemOverlay(index, icon);
            }

            ++index;
         }

         dropdown.setSelectedIndex(this.defaultIndex);
         return dropdown;
      }

      public int getHeight() {
         return 25;
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.inputWidget instanceof SearchableDropdownWidget) {
            SearchableDropdownWidget dropdown = (SearchableDropdownWidget)this.inputWidget;
            String selected = dropdown.getSelectedOption();
            // Unknown text maps to class_1814.field_8906, which is also the value load treats as
            // index 0.
            if (componentName.equals("rarity")) {
               class_1814 picked;
               switch (selected.toLowerCase()) {
                  case "uncommon":
                     picked = class_1814.field_8907;
                     break;
                  case "rare":
                     picked = class_1814.field_8903;
                     break;
                  case "epic":
                     picked = class_1814.field_8904;
                     break;
                  default:
                     picked = class_1814.field_8906;
               }

               stack.method_57379(class_9334.field_50073, picked);
            } else if (componentName.equals("equippable")) {
               // "none" is compared as written, before lower-casing. "mainhand" and any unlisted
               // text fall to field_6173 in the default branch.
               if (selected.equals("none")) {
                  stack.method_57381(class_9334.field_54196);
               } else {
                  class_1304 pickedSlot;
                  switch (selected.toLowerCase()) {
                     case "head":
                        pickedSlot = class_1304.field_6169;
                        break;
                     case "chest":
                        pickedSlot = class_1304.field_6174;
                        break;
                     case "legs":
                        pickedSlot = class_1304.field_6172;
                        break;
                     case "feet":
                        pickedSlot = class_1304.field_6166;
                        break;
                     case "body":
                        pickedSlot = class_1304.field_48824;
                        break;
                     case "offhand":
                        pickedSlot = class_1304.field_6171;
                        break;
                     case "saddle":
                        pickedSlot = class_1304.field_55946;
                        break;
                     default:
                        pickedSlot = class_1304.field_6173;
                  }

                  // An equippable already worn in the picked slot is kept with the rest of its
                  // data; a new slot gets a new component.
                  class_10192 existing = stack.method_58694(class_9334.field_54196);
                  if (existing == null || existing.comp_3174() != pickedSlot) {
                     stack.method_57379(class_9334.field_54196, class_10192.method_64202(pickedSlot).method_64203());
                  }
               }
            }

         }
      }

      /**
       * Rarity indices follow the option array: field_8907 is 1, field_8903 is 2, field_8904 is 3,
       * and anything else is 0. Slots map in the array order, head 1 through saddle 8, and no
       * component gives 0, which is "none".
       */
      public void loadFromItemStack(class_1799 stack, String componentName) {
         if (this.inputWidget instanceof SearchableDropdownWidget) {
            SearchableDropdownWidget dropdown = (SearchableDropdownWidget)this.inputWidget;
            if (componentName.equals("rarity")) {
               class_1814 rarity = stack.method_58695(class_9334.field_50073, class_1814.field_8906);
               int index;
               switch (rarity) {
                  case field_8907:
                     index = 1;
                     break;
                  case field_8903:
                     index = 2;
                     break;
                  case field_8904:
                     index = 3;
                     break;
                  default:
                     index = 0;
               }

               dropdown.setSelectedIndex(index);
            } else if (componentName.equals("equippable")) {
               class_10192 equippable = stack.method_58694(class_9334.field_54196);
               if (equippable == null) {
                  dropdown.setSelectedIndex(0);
               } else {
                  int slotIndex;
                  switch (equippable.comp_3174()) {
                     case field_6169:
                        slotIndex = 1;
                        break;
                     case field_6174:
                        slotIndex = 2;
                        break;
                     case field_6172:
                        slotIndex = 3;
                        break;
                     case field_6166:
                        slotIndex = 4;
                        break;
                     case field_48824:
                        slotIndex = 5;
                        break;
                     case field_6173:
                        slotIndex = 6;
                        break;
                     case field_6171:
                        slotIndex = 7;
                        break;
                     case field_55946:
                        slotIndex = 8;
                        break;
                     default:
                        throw new IncompatibleClassChangeError();
                  }

                  dropdown.setSelectedIndex(slotIndex);
               }
            }

         }
      }
   }

   /**
    * Opens EnchantmentEditorGui for either normal or stored enchantments, chosen by whether the
    * label contains "stored". storedEnchantments holds the last result. Apply goes by
    * componentName and reads the stack's own value when there was no edit.
    */
   @Environment(EnvType.CLIENT)
   private static class EnchantmentListEditor extends ComponentEditor {
      private class_9304 storedEnchantments;
      private SimpleGuiScreen parentScreen;

      public EnchantmentListEditor(String label) {
         super(label);
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         ButtonWidget button = new ButtonWidget(id, x, y, 150, 20, "Edit " + this.label, 0xFF3A3A6E, 0xFF4A4A8F, 0xFFFFFFFF);
         button.setOnPress(() -> {
            if (this.parentScreen != null) {
               this.parentScreen.closeAllOverlays();
               class_746 player = this.parentScreen.getPlayer();
               class_310 mc = this.parentScreen.getMinecraft();
               if (player != null && mc != null) {
                  class_1799 stack = player.method_6047();
                  if (!stack.method_7960()) {
                     // "Stored Enchantments" lower-cased contains "stored"; "Enchantments" does
                     // not.
                     boolean isStored = this.label.toLowerCase().contains("stored");
                     if (isStored) {
                        this.storedEnchantments = stack.method_58695(class_9334.field_49643, class_9304.field_49385);
                     } else {
                        // Normal enchantments are taken with class_1890.method_57532 and put back
                        // with method_57530, not through a component key. Stored ones use
                        // field_49643, with field_49385 as the fallback.
                        this.storedEnchantments = class_1890.method_57532(stack);
                     }

                     mc.method_1507(new EnchantmentEditorGui(this.parentScreen, stack, isStored, (enchants) -> {
                        this.storedEnchantments = enchants;
                        class_1799 preview = stack.method_7972();
                        if (isStored) {
                           preview.method_57379(class_9334.field_49643, this.storedEnchantments);
                        } else {
                           class_1890.method_57530(preview, this.storedEnchantments);
                        }

                        player.method_31548().method_5447(player.method_31548().method_67532(), preview);
                     }));
                  }
               }
            }

         });
         return button;
      }

      public void setParentScreen(SimpleGuiScreen screen) {
         this.parentScreen = screen;
      }

      public int getHeight() {
         return 25;
      }

      /**
       * Only the two keys checked here are handled. Any other key leaves storedEnchantments null
       * on the first call and writes nothing.
       */
      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.storedEnchantments == null) {
            if (componentName.equals("stored_enchantments")) {
               this.storedEnchantments = stack.method_58695(class_9334.field_49643, class_9304.field_49385);
            } else if (componentName.equals("enchantments")) {
               this.storedEnchantments = class_1890.method_57532(stack);
            }
         }

         if (this.storedEnchantments != null) {
            if (componentName.equals("stored_enchantments")) {
               stack.method_57379(class_9334.field_49643, this.storedEnchantments);
            } else if (componentName.equals("enchantments")) {
               class_1890.method_57530(stack, this.storedEnchantments);
            }

         }
      }

      public void loadFromItemStack(class_1799 stack, String componentName) {
      }
   }

   /**
    * Dropdown of every item in field_41178, used for item_model. allItems is filled in registry
    * order when the widget is made, and dropdown option i is allItems[i]; selection, load and the
    * preview in method_25394 all depend on that pairing.
    */
   @Environment(EnvType.CLIENT)
   private static class ItemSelectorDropdownEditor extends ComponentEditor {
      private SearchableDropdownWidget dropdown;
      private final List<class_1792> allItems = new ArrayList<>();
      private SimpleGuiScreen parentScreen;

      public ItemSelectorDropdownEditor(String label) {
         super(label);
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         for (class_1792 item : class_7923.field_41178) {
            this.allItems.add(item);
         }

         // 40 pixels narrower than the row, which leaves room at the right.
         this.dropdown = new SearchableDropdownWidget(id, x, y, width - 40, 20);
         int index = 0;

         for (class_1792 item : this.allItems) {
            String itemName = class_7923.field_41178.method_10221(item).method_12832();
            String formattedName = this.formatItemName(itemName);
            this.dropdown.addOption(formattedName);
            this.dropdown.setItemOverlay(index, new class_1799(item));
            ++index;
         }

         this.dropdown.setSelectedIndex(0);
         return this.dropdown;
      }

      /**
       * Turns a path such as "light_blue_dye" into "Light Blue Dye". It splits on underscores,
       * skips the empty parts left by doubled underscores, upper-cases each first letter,
       * lower-cases the rest and trims the last space.
       */
      private String formatItemName(String name) {
         if (name.startsWith("minecraft:")) {
            name = name.substring("minecraft:".length());
         }

         String[] words = name.split("_");
         StringBuilder formatted = new StringBuilder();

         for (String word : words) {
            if (!word.isEmpty()) {
               formatted.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase()).append(" ");
            }
         }

         return formatted.toString().trim();
      }

      /**
       * Keeps dropdown pointing at the widget the panel attached, which is the one createWidget
       * returned.
       */
      public void setInputWidget(GuiWidget widget) {
         super.setInputWidget(widget);
         this.dropdown = (SearchableDropdownWidget)widget;
      }

      public int getHeight() {
         return 25;
      }

      /**
       * Null before the widget exists, when the list is empty, or when the selected index falls
       * outside allItems.
       */
      public class_1792 getSelectedItem() {
         if (this.dropdown != null && !this.allItems.isEmpty()) {
            int selectedIndex = this.dropdown.getSelectedIndex();
            return selectedIndex >= 0 && selectedIndex < this.allItems.size() ? this.allItems.get(selectedIndex) : null;
         } else {
            return null;
         }
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.dropdown != null) {
            // Apply writes item_model on every call. With the dropdown untouched, the value is the
            // registry id of the item at index 0, or whatever load selected.
            if (componentName.equals("item_model")) {
               int selectedIndex = this.dropdown.getSelectedIndex();
               if (selectedIndex >= 0 && selectedIndex < this.allItems.size()) {
                  class_1792 selectedItem = this.allItems.get(selectedIndex);
                  class_2960 itemId = class_7923.field_41178.method_10221(selectedItem);
                  if (itemId != null) {
                     try {
                        stack.method_57379(class_9334.field_54199, itemId);
                     } catch (Exception e) {
                        player.method_7353(class_2561.method_43470("§cError setting item model: " + e.getMessage()), false);
                     }
                  }
               }

            }
         }
      }

      /**
       * Compares paths only, so a model in any namespace selects the first item whose path
       * matches. No match, or a value that is not a class_2960, keeps the current selection.
       */
      public void loadFromItemStack(class_1799 stack, String componentName) {
         if (this.dropdown != null) {
            if (componentName.equals("item_model")) {
               if (stack.method_57826(class_9334.field_54199)) {
                  try {
                     Object modelObj = stack.method_58694(class_9334.field_54199);
                     if (modelObj instanceof class_2960) {
                        class_2960 rl = (class_2960)modelObj;
                        String path = rl.method_12832();

                        for (int i = 0; i < this.allItems.size(); ++i) {
                           class_1792 item = this.allItems.get(i);
                           class_2960 itemId = class_7923.field_41178.method_10221(item);
                           if (itemId != null && itemId.method_12832().equals(path)) {
                              this.dropdown.setSelectedIndex(i);
                              return;
                           }
                        }

                        return;
                     }
                  } catch (Exception e) {
                     return;
                  }
               }

            }
         }
      }
   }

   /**
    * Dropdown of loot table ids, starting from a fixed list with "(None)" first. Apply keeps an
    * existing seed when it changes the table. Load adds an unlisted table from the stack to both
    * the list and the dropdown, so list index and option index stay equal.
    */
   @Environment(EnvType.CLIENT)
   private static class LootTableDropdownEditor extends ComponentEditor {
      private final List<String> lootTables = new ArrayList<>();

      public LootTableDropdownEditor(String label) {
         super(label);
         this.lootTables.add("(None)");
         this.lootTables.add("minecraft:chests/abandoned_mineshaft");
         this.lootTables.add("minecraft:chests/ancient_city");
         this.lootTables.add("minecraft:chests/ancient_city_ice_box");
         this.lootTables.add("minecraft:chests/bastion_bridge");
         this.lootTables.add("minecraft:chests/bastion_hoglin_stable");
         this.lootTables.add("minecraft:chests/bastion_other");
         this.lootTables.add("minecraft:chests/bastion_treasure");
         this.lootTables.add("minecraft:chests/buried_treasure");
         this.lootTables.add("minecraft:chests/desert_pyramid");
         this.lootTables.add("minecraft:chests/end_city_treasure");
         this.lootTables.add("minecraft:chests/igloo_chest");
         this.lootTables.add("minecraft:chests/jungle_temple");
         this.lootTables.add("minecraft:chests/jungle_temple_dispenser");
         this.lootTables.add("minecraft:chests/nether_bridge");
         this.lootTables.add("minecraft:chests/pillager_outpost");
         this.lootTables.add("minecraft:chests/ruined_portal");
         this.lootTables.add("minecraft:chests/shipwreck_map");
         this.lootTables.add("minecraft:chests/shipwreck_supply");
         this.lootTables.add("minecraft:chests/shipwreck_treasure");
         this.lootTables.add("minecraft:chests/simple_dungeon");
         this.lootTables.add("minecraft:chests/spawn_bonus_chest");
         this.lootTables.add("minecraft:chests/stronghold_corridor");
         this.lootTables.add("minecraft:chests/stronghold_crossing");
         this.lootTables.add("minecraft:chests/stronghold_library");
         this.lootTables.add("minecraft:chests/trial_chambers/corridor");
         this.lootTables.add("minecraft:chests/trial_chambers/entrance");
         this.lootTables.add("minecraft:chests/trial_chambers/intersection");
         this.lootTables.add("minecraft:chests/trial_chambers/reward");
         this.lootTables.add("minecraft:chests/trial_chambers/reward_rare");
         this.lootTables.add("minecraft:chests/trial_chambers/supply");
         this.lootTables.add("minecraft:chests/underwater_ruin_big");
         this.lootTables.add("minecraft:chests/underwater_ruin_small");
         this.lootTables.add("minecraft:chests/village/village_armorer");
         this.lootTables.add("minecraft:chests/village/village_butcher");
         this.lootTables.add("minecraft:chests/village/village_cartographer");
         this.lootTables.add("minecraft:chests/village/village_desert_house");
         this.lootTables.add("minecraft:chests/village/village_fisher");
         this.lootTables.add("minecraft:chests/village/village_fletcher");
         this.lootTables.add("minecraft:chests/village/village_mason");
         this.lootTables.add("minecraft:chests/village/village_plains_house");
         this.lootTables.add("minecraft:chests/village/village_savanna_house");
         this.lootTables.add("minecraft:chests/village/village_shepherd");
         this.lootTables.add("minecraft:chests/village/village_snowy_house");
         this.lootTables.add("minecraft:chests/village/village_taiga_house");
         this.lootTables.add("minecraft:chests/village/village_tannery");
         this.lootTables.add("minecraft:chests/village/village_temple");
         this.lootTables.add("minecraft:chests/village/village_toolsmith");
         this.lootTables.add("minecraft:chests/village/village_weaponsmith");
         this.lootTables.add("minecraft:chests/woodland_mansion");
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         // The dropdown is at most 300 pixels wide.
         SearchableDropdownWidget dropdown = new SearchableDropdownWidget(id, x, y, Math.min(width, 300), 20);
         int index = 0;

         for (String lootTable : this.lootTables) {
            dropdown.addOption(lootTable);
            // "(None)" gets one icon and every table another.
            class_1799 overlay = lootTable.equals("(None)") ? new class_1799(class_1802.field_8077) : new class_1799(class_1802.field_8106);
            dropdown.setItemOverlay(index, overlay);
            ++index;
         }

         dropdown.setSelectedIndex(0);
         return dropdown;
      }

      public int getHeight() {
         return 25;
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.inputWidget instanceof SearchableDropdownWidget) {
            SearchableDropdownWidget dropdown = (SearchableDropdownWidget)this.inputWidget;
            String selected = dropdown.getSelectedOption();
            // The "(None)" check is case-sensitive and matches only the first list entry as
            // written.
            if (selected.equals("(None)")) {
               stack.method_57381(class_9334.field_49626);
            } else {
               try {
                  class_2960 lootTableLoc = class_2960.method_60654(selected);
                  class_5321<class_52> lootTableKey = class_5321.method_29179(class_7924.field_50079, lootTableLoc);
                  // The seed starts at 0 and takes comp_2415 of the existing component, so picking
                  // another table keeps the old seed.
                  long seed = 0L;
                  if (stack.method_57826(class_9334.field_49626)) {
                     class_9297 existing = stack.method_58694(class_9334.field_49626);
                     if (existing != null) {
                        seed = existing.comp_2415();
                     }
                  }

                  class_9297 loot = new class_9297(lootTableKey, seed);
                  stack.method_57379(class_9334.field_49626, loot);
               } catch (Exception e) {
                  player.method_7353(class_2561.method_43470("Error setting loot table: " + e.getMessage()).method_27692(class_124.field_1061), false);
               }
            }

         }
      }

      public void loadFromItemStack(class_1799 stack, String componentName) {
         if (this.inputWidget instanceof SearchableDropdownWidget) {
            SearchableDropdownWidget dropdown = (SearchableDropdownWidget)this.inputWidget;
            // Without a loot component the dropdown shows "(None)", which Apply turns into a
            // removal, so the stack stays without one.
            if (stack.method_57826(class_9334.field_49626)) {
               class_9297 loot = stack.method_58694(class_9334.field_49626);
               if (loot != null) {
                  String lootTableStr = loot.comp_2414().method_29177().toString();
                  int index = this.lootTables.indexOf(lootTableStr);
                  if (index >= 0) {
                     dropdown.setSelectedIndex(index);
                  } else {
                     // An unknown table is appended to both lists in the same step; the index
                     // chosen is the new last one, and it is the same in each.
                     this.lootTables.add(lootTableStr);
                     dropdown.addOption(lootTableStr);
                     dropdown.setSelectedIndex(this.lootTables.size() - 1);
                  }
               }
            } else {
               dropdown.setSelectedIndex(0);
            }

         }
      }
   }

   /**
    * Dropdown of RegistryHelper's sound event ids for break_sound. Apply makes the chosen id into
    * a sound event with method_47908 and stores it wrapped by method_40223; "(none)" removes it.
    */
   @Environment(EnvType.CLIENT)
   private static class SoundEventDropdownEditor extends ComponentEditor {
      private final List<String> soundEventIds = RegistryHelper.getAllSoundEventIds();

      public SoundEventDropdownEditor(String label) {
         super(label);
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         SearchableDropdownWidget dropdown = new SearchableDropdownWidget(id, x, y, Math.min(width, 300), 20);
         // setOptions takes the whole list, so option i is soundEventIds[i], which load relies on.
         dropdown.setOptions(this.soundEventIds);
         dropdown.setSelectedIndex(0);
         return dropdown;
      }

      public int getHeight() {
         return 25;
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.inputWidget instanceof SearchableDropdownWidget) {
            SearchableDropdownWidget dropdown = (SearchableDropdownWidget)this.inputWidget;
            String selected = dropdown.getSelectedOption();
            if (componentName.equals("break_sound")) {
               if (selected.equals("(none)")) {
                  stack.method_57381(class_9334.field_56399);
               } else {
                  try {
                     class_2960 rl = class_2960.method_60654(selected);
                     class_3414 soundEvent = class_3414.method_47908(rl);
                     stack.method_57379(class_9334.field_56399, class_6880.method_40223(soundEvent));
                  } catch (Exception e) {
                     if (player != null) {
                        player.method_7353(class_2561.method_43470("§cInvalid sound event: " + selected), false);
                     }
                  }
               }

            }
         }
      }

      public void loadFromItemStack(class_1799 stack, String componentName) {
         if (this.inputWidget instanceof SearchableDropdownWidget) {
            SearchableDropdownWidget dropdown = (SearchableDropdownWidget)this.inputWidget;
            if (componentName.equals("break_sound")) {
               try {
                  if (stack.method_57826(class_9334.field_56399)) {
                     class_6880<class_3414> soundHolder = stack.method_58694(class_9334.field_56399);
                     // The id is read from the sound itself, because Apply stores a direct holder
                     // with no registry key. A sound not in the list, or any error, keeps the
                     // current selection.
                     if (soundHolder != null) {
                        String soundId = soundHolder.comp_349().comp_3319().toString();

                        for (int i = 0; i < this.soundEventIds.size(); ++i) {
                           if (this.soundEventIds.get(i).equals(soundId)) {
                              dropdown.setSelectedIndex(i);
                              return;
                           }
                        }

                        return;
                     }
                  }
               } catch (Throwable e) {
               }

            }
         }
      }
   }

   /**
    * Multi-line text box for lore, one entry per line; its height grows with the line count given
    * at construction.
    */
   @Environment(EnvType.CLIENT)
   private static class TextAreaEditor extends ComponentEditor {
      private final int lines;

      public TextAreaEditor(String label, int lines) {
         super(label);
         this.lines = lines;
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         TextBoxWidget textBox = new TextBoxWidget(id, x, y, width, 20 * this.lines, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
         // The limit of 512 characters covers all lines together.
         textBox.setMaxLength(512);
         textBox.setHint("Enter " + this.label.toLowerCase() + "...");
         return textBox;
      }

      public int getHeight() {
         return 20 * this.lines + 5;
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.inputWidget instanceof TextBoxWidget) {
            TextBoxWidget textBox = (TextBoxWidget)this.inputWidget;
            // The whole value is trimmed first, then each line is trimmed again. Example: "  A\n\n
            // B " becomes the lore lines "A" and "B". A value of only spaces and newlines removes
            // the lore.
            String value = textBox.getValue().trim();
            if (componentName.equals("lore")) {
               if (value.isEmpty()) {
                  stack.method_57381(class_9334.field_49632);
                  return;
               }

               // Splits on "\n" only, the same separator load uses to join the lines.
               String[] lines = value.split("\n");
               List<class_2561> loreLines = new ArrayList<>();

               for (String line : lines) {
                  if (!line.trim().isEmpty()) {
                     loreLines.add(class_2561.method_43470(line.trim()));
                  }
               }

               if (!loreLines.isEmpty()) {
                  stack.method_57379(class_9334.field_49632, new class_9290(loreLines));
               }
            }

         }
      }

      public void loadFromItemStack(class_1799 stack, String componentName) {
         if (this.inputWidget instanceof TextBoxWidget) {
            TextBoxWidget textBox = (TextBoxWidget)this.inputWidget;
            if (componentName.equals("lore") && stack.method_57826(class_9334.field_49632)) {
               class_9290 lore = stack.method_58694(class_9334.field_49632);
               if (lore != null) {
                  StringBuilder sb = new StringBuilder();

                  // getString gives each line as plain text, and Apply writes it back as a
                  // literal, so styling on existing lore does not survive a load and Apply.
                  for (class_2561 line : lore.comp_2400()) {
                     if (sb.length() > 0) {
                        sb.append("\n");
                     }

                     sb.append(line.getString());
                  }

                  textBox.setValue(sb.toString());
               }
            }

         }
      }
   }

   /**
    * Single-line text box whose apply and load switch on the component key. The numeric cases
    * parse the trimmed text and write only values within their checks; anything else leaves the
    * component alone.
    */
   @Environment(EnvType.CLIENT)
   private static class TextFieldEditor extends ComponentEditor {
      private final String defaultValue;
      private final int maxLength;

      public TextFieldEditor(String label, String defaultValue, int maxLength) {
         super(label);
         this.defaultValue = defaultValue;
         this.maxLength = maxLength;
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         TextBoxWidget textBox = new TextBoxWidget(id, x, y, width, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
         textBox.setValue(this.defaultValue);
         textBox.setMaxLength(this.maxLength);
         textBox.setHint("Enter " + this.label.toLowerCase() + "...");
         return textBox;
      }

      public int getHeight() {
         return 25;
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.inputWidget instanceof TextBoxWidget) {
            TextBoxWidget textBox = (TextBoxWidget)this.inputWidget;
            String value = textBox.getValue().trim();
            // Empty input is skipped only when the default is also empty, but for the two fields
            // whose removal branches below take a cleared value. A field whose default is "0"
            // still parses an empty value, fails, changes nothing and says so.
            if (!value.isEmpty() || !this.defaultValue.isEmpty() || componentName.equals("tooltip_style") || componentName.equals("provides_banner_patterns")) {
               switch (componentName) {
                  // Example: "16" writes 16. "0", "-5" and "100" write nothing and send no
                  // message; "" or "abc" send the invalid-number message.
                  case "max_stack_size":
                     try {
                        int maxStack = Integer.parseInt(value);
                        if (maxStack > 0 && maxStack <= 99) {
                           stack.method_57379(class_9334.field_50071, maxStack);
                        }
                     } catch (NumberFormatException e) {
                        sayInvalidNumber(player, componentName, value);
                     }
                     break;
                  case "max_damage":
                     try {
                        int maxDamage = Integer.parseInt(value);
                        // Zero or a negative max damage is skipped without removing an existing
                        // value.
                        if (maxDamage > 0) {
                           stack.method_57379(class_9334.field_50072, maxDamage);
                        }
                     } catch (NumberFormatException e) {
                        sayInvalidNumber(player, componentName, value);
                     }
                     break;
                  case "damage":
                     try {
                        int damage = Integer.parseInt(value);
                        // Damage is written for zero as well, unlike max damage, so "0" sets it to
                        // 0.
                        if (damage >= 0) {
                           stack.method_57379(class_9334.field_49629, damage);
                        }
                     } catch (NumberFormatException e) {
                        sayInvalidNumber(player, componentName, value);
                     }
                     break;
                  case "custom_name":
                     if (!value.isEmpty()) {
                        stack.method_57379(class_9334.field_49631, class_2561.method_43470(value));
                     }
                     break;
                  case "item_name":
                     if (!value.isEmpty()) {
                        stack.method_57379(class_9334.field_50239, class_2561.method_43470(value));
                     }
                     break;
                  case "custom_model_data":
                     try {
                        int modelData = Integer.parseInt(value);
                        // Only a positive number is written, as the single entry of the float list.
                        // Zero leaves any existing model data alone.
                        if (modelData > 0) {
                           stack.method_57379(class_9334.field_49637, new class_9280(List.of((float)modelData), List.of(), List.of(), List.of()));
                        }
                     } catch (NumberFormatException e) {
                        sayInvalidNumber(player, componentName, value);
                     }
                     break;
                  case "repair_cost":
                     try {
                        int cost = Integer.parseInt(value);
                        // Same rule as damage: zero or more is written.
                        if (cost >= 0) {
                           stack.method_57379(class_9334.field_49639, cost);
                        }
                     } catch (NumberFormatException e) {
                        sayInvalidNumber(player, componentName, value);
                     }
                     break;
                  case "ominous_bottle_amplifier":
                     try {
                        if (player.method_6047().method_7909() == class_1802.field_50140) {
                           try {
                              int amplifier = Integer.parseInt(value);
                              if (amplifier >= 0) {
                                 stack.method_57379(class_9334.field_50238, new class_10129(amplifier));
                              }
                           } catch (NumberFormatException e) {
                              sayInvalidNumber(player, componentName, value);
                           }
                        } else {
                           player.method_7353(class_2561.method_43470("Ominous Bottle Amplifier can only be set on Ominous Bottles").method_27692(class_124.field_1054), false);
                        }
                     } catch (NumberFormatException e) {
                     }
                     break;
                  case "item_model":
                     try {
                        if (!value.isEmpty()) {
                           class_2960 rl = value.contains(":") ? class_2960.method_60654(value) : class_2960.method_60656(value);

                           try {
                              stack.method_57379(class_9334.field_54199, rl);
                           } catch (Throwable ignored) {
                              List<class_2561> loreLines = new ArrayList<>();
                              loreLines.add(class_2561.method_43470("Model: " + rl.toString()).method_27692(class_124.field_1063));
                              stack.method_57379(class_9334.field_49632, new class_9290(loreLines));
                           }
                        }
                     } catch (Exception e) {
                     }
                     break;
                  case "tooltip_style":
                     try {
                        if (!value.isEmpty()) {
                           // A value with a colon is parsed by method_60654, one without by
                           // method_60656. A parse failure is caught without a message and leaves
                           // the component as it was.
                           class_2960 rl = value.contains(":") ? class_2960.method_60654(value) : class_2960.method_60656(value);
                           stack.method_57379(class_9334.field_54198, rl);
                        } else {
                           stack.method_57381(class_9334.field_54198);
                        }
                     } catch (Exception e) {
                     }
                     break;
                  case "enchantable":
                     try {
                        int enchantValue = Integer.parseInt(value);
                        // Zero or a negative number removes enchantable, so the default "0"
                        // removes it on Apply unless a positive value was loaded or typed.
                        if (enchantValue > 0) {
                           stack.method_57379(class_9334.field_53695, new class_9889(enchantValue));
                        } else {
                           stack.method_57381(class_9334.field_53695);
                        }
                     } catch (NumberFormatException e) {
                        sayInvalidNumber(player, componentName, value);
                     }
                     break;
                  case "provides_banner_patterns":
                     try {
                        if (!value.isEmpty()) {
                           // Accepts the tag with or without "#"; load shows it with "#", so a
                           // loaded value applies back to the same tag.
                           String tagStr = value.startsWith("#") ? value.substring(1) : value;
                           class_2960 rl = tagStr.contains(":") ? class_2960.method_60654(tagStr) : class_2960.method_60656(tagStr);
                           class_6862<class_2582> tag = class_6862.method_40092(class_7924.field_41252, rl);
                           stack.method_57379(class_9334.field_56398, tag);
                        } else {
                           stack.method_57381(class_9334.field_56398);
                        }
                     } catch (Exception e) {
                     }
                     break;
                  case "potion_duration_scale":
                     try {
                        float scale = Float.parseFloat(value);
                        // 1.0 removes the component, other non-negative values are written, and
                        // negatives are skipped. Example: "0.5" writes 0.5, "1" removes it, "-2"
                        // does nothing.
                        if (scale >= 0.0F && scale != 1.0F) {
                           stack.method_57379(class_9334.field_55879, scale);
                        } else if (scale == 1.0F) {
                           stack.method_57381(class_9334.field_55879);
                        }
                     } catch (NumberFormatException e) {
                        sayInvalidNumber(player, componentName, value);
                     }
                     break;
                  case "damage_resistant":
                     if (!value.isEmpty()) {
                        try {
                           class_2960 rl = value.contains(":") ? class_2960.method_60654(value) : class_2960.method_60656(value);
                           class_6862<class_8110> tag = class_6862.method_40092(class_7924.field_42534, rl);
                           stack.method_57379(class_9334.field_54273, new class_10215(tag));
                        } catch (Exception e) {
                        }
                     } else {
                        stack.method_57381(class_9334.field_54273);
                     }
                     break;
                  case "lock":
                     if (!value.isEmpty()) {
                        player.method_7353(class_2561.method_43470("Lock component requires NBT editing").method_27692(class_124.field_1054), false);
                     } else {
                        stack.method_57381(class_9334.field_49625);
                     }
                     break;
                  case "container_loot":
                     if (!value.isEmpty()) {
                        try {
                           class_2960 lootTableLoc = value.contains(":") ? class_2960.method_60654(value) : class_2960.method_60656(value);
                           class_5321<class_52> lootTableKey = class_5321.method_29179(class_7924.field_50079, lootTableLoc);
                           long seed = 0L;
                           if (stack.method_57826(class_9334.field_49626)) {
                              class_9297 existing = stack.method_58694(class_9334.field_49626);
                              if (existing != null) {
                                 seed = existing.comp_2415();
                              }
                           }

                           class_9297 loot = new class_9297(lootTableKey, seed);
                           stack.method_57379(class_9334.field_49626, loot);
                        } catch (Exception e) {
                           player.method_7353(class_2561.method_43470("Invalid loot table format").method_27692(class_124.field_1061), false);
                        }
                     } else {
                        stack.method_57381(class_9334.field_49626);
                     }
                     break;
                  case "container_loot_seed":
                     // Only changes the seed of a loot component already on the stack, and keeps
                     // its table; without one the field writes nothing. container_loot comes
                     // earlier in the Container panel, so a table chosen in the same Apply is
                     // already on the stack.
                     if (stack.method_57826(class_9334.field_49626)) {
                        try {
                           long seed = Long.parseLong(value);
                           class_9297 existing = stack.method_58694(class_9334.field_49626);
                           if (existing != null) {
                              class_9297 updated = new class_9297(existing.comp_2414(), seed);
                              stack.method_57379(class_9334.field_49626, updated);
                           }
                        } catch (NumberFormatException e) {
                           sayInvalidNumber(player, componentName, value);
                        }
                     }
                     break;
                  default:
                     break;
               }

            }
         }
      }

      /**
       * Only keys with a case fill the box; other keys keep the default from createWidget.
       */
      public void loadFromItemStack(class_1799 stack, String componentName) {
         if (this.inputWidget instanceof TextBoxWidget) {
            TextBoxWidget textBox = (TextBoxWidget)this.inputWidget;
            switch (componentName) {
               case "max_stack_size":
                  // method_58695 supplies 64 when the component is absent, which matches the
                  // field's default.
                  textBox.setValue(String.valueOf(stack.method_58695(class_9334.field_50071, 64)));
                  break;
               case "max_damage":
                  textBox.setValue(String.valueOf(stack.method_58695(class_9334.field_50072, 0)));
                  break;
               case "damage":
                  textBox.setValue(String.valueOf(stack.method_58695(class_9334.field_49629, 0)));
                  break;
               case "custom_name":
                  if (stack.method_57826(class_9334.field_49631)) {
                     textBox.setValue(stack.method_58694(class_9334.field_49631).getString());
                  }
                  break;
               case "item_name":
                  if (stack.method_57826(class_9334.field_50239)) {
                     textBox.setValue(stack.method_58694(class_9334.field_50239).getString());
                  }
                  break;
               case "custom_model_data":
                  if (stack.method_57826(class_9334.field_49637)) {
                     // Shows "0" rather than the stored data. Because Apply writes nothing for
                     // zero, the existing model data is kept unless a positive number is typed.
                     textBox.setValue("0");
                  }
                  break;
               case "repair_cost":
                  textBox.setValue(String.valueOf(stack.method_58695(class_9334.field_49639, 0)));
                  break;
               case "ominous_bottle_amplifier":
                  if (stack.method_57826(class_9334.field_50238)) {
                     textBox.setValue(String.valueOf(stack.method_58694(class_9334.field_50238).comp_3090()));
                  }
                  break;
               case "item_model":
                  try {
                     if (stack.method_57826(class_9334.field_54199)) {
                        Object model = stack.method_58694(class_9334.field_54199);
                        if (model instanceof class_2960) {
                           class_2960 rl = (class_2960)model;
                           textBox.setValue(rl.toString());
                        }
                     }
                  } catch (Throwable e) {
                  }
                  break;
               case "tooltip_style":
                  try {
                     if (stack.method_57826(class_9334.field_54198)) {
                        Object style = stack.method_58694(class_9334.field_54198);
                        if (style != null) {
                           class_2960 rl = (class_2960)style;
                           textBox.setValue(rl.toString());
                        }
                     }
                  } catch (Throwable e) {
                  }
                  break;
               case "enchantable":
                  if (stack.method_57826(class_9334.field_53695)) {
                     class_9889 enchantable = stack.method_58694(class_9334.field_53695);
                     if (enchantable != null) {
                        textBox.setValue(String.valueOf(enchantable.comp_2938()));
                     }
                  }
                  break;
               case "provides_banner_patterns":
                  try {
                     if (stack.method_57826(class_9334.field_56398)) {
                        Object patterns = stack.method_58694(class_9334.field_56398);
                        if (patterns != null) {
                           class_6862<class_2582> tag = (class_6862)patterns;
                           // Shown with a leading "#" added to comp_327.
                           textBox.setValue("#" + String.valueOf(tag.comp_327()));
                        }
                     }
                  } catch (Throwable e) {
                  }
                  break;
               case "potion_duration_scale":
                  if (stack.method_57826(class_9334.field_55879)) {
                     Float scale = stack.method_58694(class_9334.field_55879);
                     if (scale != null) {
                        textBox.setValue(String.valueOf(scale));
                     }
                  } else {
                     // With no component the box shows 1.0, which Apply turns into a removal of
                     // something already absent, so nothing changes.
                     textBox.setValue("1.0");
                  }
                  break;
               case "damage_resistant":
                  if (stack.method_57826(class_9334.field_54273)) {
                     class_10215 dr = stack.method_58694(class_9334.field_54273);
                     if (dr != null) {
                        textBox.setValue(dr.comp_3210().comp_327().toString());
                     }
                  }
                  break;
               case "lock":
                  if (stack.method_57826(class_9334.field_49625)) {
                     textBox.setValue("[Complex lock data]");
                  }
                  break;
               case "container_loot":
                  if (stack.method_57826(class_9334.field_49626)) {
                     class_9297 loot = stack.method_58694(class_9334.field_49626);
                     if (loot != null) {
                        textBox.setValue(loot.comp_2414().method_29177().toString());
                     }
                  }
                  break;
               case "container_loot_seed":
                  if (stack.method_57826(class_9334.field_49626)) {
                     class_9297 loot = stack.method_58694(class_9334.field_49626);
                     if (loot != null) {
                        // Shows the seed as a long in decimal; Apply parses it back with
                        // Long.parseLong.
                        textBox.setValue(String.valueOf(loot.comp_2415()));
                     }
                  }
                  break;
               default:
                  break;
            }

         }
      }
   }

   /**
    * Text box for custom_name with a separate Remove button that CategoryPanel makes. An empty box
    * removes the custom name on Apply, and any other text becomes a literal name.
    */
   @Environment(EnvType.CLIENT)
   private static class TextFieldWithRemoveEditor extends ComponentEditor {
      private final String defaultValue;
      private final int maxLength;
      private TextBoxWidget textBox;
      private ButtonWidget removeButton;

      public TextFieldWithRemoveEditor(String label, String defaultValue, int maxLength) {
         super(label);
         this.defaultValue = defaultValue;
         this.maxLength = maxLength;
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         // The box id gets a "_text" suffix, and the box is 60 pixels narrower than the row. It
         // starts at panel x + 5 and is (width - 15) - 60 wide, so it ends at x + width - 70,
         // exactly where the Remove button begins.
         this.textBox = new TextBoxWidget(id + "_text", x, y, width - 60, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
         this.textBox.setValue(this.defaultValue);
         this.textBox.setMaxLength(this.maxLength);
         this.textBox.setHint("Enter " + this.label.toLowerCase() + "...");
         return this.textBox;
      }

      public void setInputWidget(GuiWidget widget) {
         super.setInputWidget(widget);
         this.textBox = (TextBoxWidget)widget;
      }

      public void setRemoveButton(ButtonWidget button) {
         this.removeButton = button;
      }

      /**
       * Keeps the Remove button's visibility in step with the field.
       */
      public void setVisible(boolean visible) {
         super.setVisible(visible);
         if (this.removeButton != null) {
            this.removeButton.setVisible(visible);
         }

      }

      public int getHeight() {
         return 25;
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.textBox != null) {
            String value = this.textBox.getValue().trim();
            if (componentName.equals("custom_name")) {
               if (!value.isEmpty()) {
                  stack.method_57379(class_9334.field_49631, class_2561.method_43470(value));
               } else {
                  stack.method_57381(class_9334.field_49631);
               }
            }

         }
      }

      public void loadFromItemStack(class_1799 stack, String componentName) {
         if (this.textBox != null) {
            if (componentName.equals("custom_name") && stack.method_57826(class_9334.field_49631)) {
               class_2561 name = stack.method_58694(class_9334.field_49631);
               if (name != null) {
                  this.textBox.setValue(name.getString());
               }
            }

         }
      }
   }

   /**
    * Dropdown of trim material ids from RegistryHelper for provides_trim_material. Apply builds a
    * registry key from the chosen id and wraps it in class_10711. Load finds the key of the stored
    * holder and selects the same id.
    */
   @Environment(EnvType.CLIENT)
   private static class TrimMaterialDropdownEditor extends ComponentEditor {
      private final List<String> trimMaterialIds = RegistryHelper.getAllTrimMaterialIds();

      public TrimMaterialDropdownEditor(String label) {
         super(label);
      }

      public GuiWidget createWidget(String id, int x, int y, int width) {
         // The dropdown is at most 300 pixels wide.
         SearchableDropdownWidget dropdown = new SearchableDropdownWidget(id, x, y, Math.min(width, 300), 20);
         // Icons are set by index after setOptions, so overlay i belongs to trimMaterialIds[i].
         dropdown.setOptions(this.trimMaterialIds);

         for (int i = 0; i < this.trimMaterialIds.size(); ++i) {
            String material = this.trimMaterialIds.get(i);
            class_1799 overlay = this.getTrimMaterialItemStack(material);
            if (!overlay.method_7960()) {
               dropdown.setItemOverlay(i, overlay);
            }
         }

         dropdown.setSelectedIndex(0);
         return dropdown;
      }

      /**
       * Looks up known ids, compared in lower case, to find an icon. Unknown ids get the empty
       * stack, and createWidget then sets no overlay.
       */
      private class_1799 getTrimMaterialItemStack(String materialId) {
         class_1799 icon;
         switch (materialId.toLowerCase()) {
            case "minecraft:amethyst":
               icon = new class_1799(class_1802.field_27063);
               break;
            case "minecraft:copper":
               icon = new class_1799(class_1802.field_27022);
               break;
            case "minecraft:diamond":
               icon = new class_1799(class_1802.field_8477);
               break;
            case "minecraft:emerald":
               icon = new class_1799(class_1802.field_8687);
               break;
            case "minecraft:gold":
               icon = new class_1799(class_1802.field_8695);
               break;
            case "minecraft:iron":
               icon = new class_1799(class_1802.field_8620);
               break;
            case "minecraft:lapis":
               icon = new class_1799(class_1802.field_8759);
               break;
            case "minecraft:netherite":
               icon = new class_1799(class_1802.field_22020);
               break;
            case "minecraft:quartz":
               icon = new class_1799(class_1802.field_8155);
               break;
            case "minecraft:redstone":
               icon = new class_1799(class_1802.field_8725);
               break;
            case "minecraft:resin":
               icon = new class_1799(class_1802.field_55044);
               break;
            default:
               icon = class_1799.field_8037;
         }

         return icon;
      }

      public int getHeight() {
         return 25;
      }

      public void applyToItemStack(class_1799 stack, String componentName, class_746 player) {
         if (this.inputWidget instanceof SearchableDropdownWidget) {
            SearchableDropdownWidget dropdown = (SearchableDropdownWidget)this.inputWidget;
            String selected = dropdown.getSelectedOption();
            if (componentName.equals("provides_trim_material")) {
               // Removal needs an option reading exactly "(none)"; any other text is parsed as an
               // id, and a failure sends a red message naming it.
               if (selected.equals("(none)")) {
                  stack.method_57381(class_9334.field_56397);
               } else {
                  try {
                     class_2960 rl = class_2960.method_60654(selected);
                     class_5321<class_8054> trimKey = class_5321.method_29179(class_7924.field_42083, rl);
                     stack.method_57379(class_9334.field_56397, new class_10711(trimKey));
                  } catch (Exception e) {
                     if (player != null) {
                        player.method_7353(class_2561.method_43470("§cInvalid trim material: " + selected), false);
                     }
                  }
               }

            }
         }
      }

      public void loadFromItemStack(class_1799 stack, String componentName) {
         if (this.inputWidget instanceof SearchableDropdownWidget) {
            SearchableDropdownWidget dropdown = (SearchableDropdownWidget)this.inputWidget;
            if (componentName.equals("provides_trim_material")) {
               try {
                  if (stack.method_57826(class_9334.field_56397)) {
                     class_10711 providesTrim = stack.method_58694(class_9334.field_56397);
                     if (providesTrim != null) {
                        class_9791<class_8054> holder = providesTrim.comp_3599();
                        // A holder without a key (method_67385 empty), an id not in the list, or
                        // any exception leaves the selection unchanged.
                        Optional<class_5321<class_8054>> keyOpt = holder.method_67385();
                        if (keyOpt.isPresent()) {
                           String materialId = keyOpt.get().method_29177().toString();

                           for (int i = 0; i < this.trimMaterialIds.size(); ++i) {
                              if (this.trimMaterialIds.get(i).equals(materialId)) {
                                 dropdown.setSelectedIndex(i);
                                 return;
                              }
                           }

                           return;
                        }
                     }
                  }
               } catch (Throwable e) {
               }

            }
         }
      }
   }
}
