/*
 * Builds a three-field form (username, email, password) with Submit and Cancel buttons, all
 * positioned from half of field_22789. The Submit handler reads the boxes back through getWidget
 * by their string ids rather than through the local variables, so the ids given at construction
 * must match those lookups. Submit calls method_25419 only when all three values are non-empty;
 * otherwise it sends an error message and does not call it.
 */
package net.obrabex.simplegui.demo;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.SimpleGuiScreen;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Demo GUI showing form with multiple textboxes and validation
 * This demonstrates programmatic GUI creation
 */
@Environment(EnvType.CLIENT)
public class DemoFormGui extends SimpleGuiScreen {

    public DemoFormGui(class_437 parent) {
        super("Demo Form", parent);
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Title
        LabelWidget title = new LabelWidget("title", this.field_22789 / 2, 20,
                "User Registration Form", 0xFFFFFF00, true, true);
        this.addWidget(title);

        // Username field
        LabelWidget usernameLabel = new LabelWidget("usernameLabel", this.field_22789 / 2 - 100, 50,
                "Username:", 0xFFFFFFFF, false, true);
        this.addWidget(usernameLabel);

        TextBoxWidget usernameBox = new TextBoxWidget("username", this.field_22789 / 2 - 100, 65, 200, 20);
        usernameBox.setHint("Enter your username...");
        usernameBox.setMaxLength(16);
        this.addWidget(usernameBox);

        // Email field
        LabelWidget emailLabel = new LabelWidget("emailLabel", this.field_22789 / 2 - 100, 95,
                "Email:", 0xFFFFFFFF, false, true);
        this.addWidget(emailLabel);

        TextBoxWidget emailBox = new TextBoxWidget("email", this.field_22789 / 2 - 100, 110, 200, 20);
        emailBox.setHint("your.email@example.com");
        emailBox.setMaxLength(50);
        this.addWidget(emailBox);

        // Password field
        LabelWidget passwordLabel = new LabelWidget("passwordLabel", this.field_22789 / 2 - 100, 140,
                "Password:", 0xFFFFFFFF, false, true);
        this.addWidget(passwordLabel);

        TextBoxWidget passwordBox = new TextBoxWidget("password", this.field_22789 / 2 - 100, 155, 200, 20);
        passwordBox.setHint("Enter password...");
        passwordBox.setPassword(true);
        passwordBox.setMaxLength(32);
        this.addWidget(passwordBox);

        // Submit button
        ButtonWidget submitButton = new ButtonWidget(
                "submit",
                this.field_22789 / 2 - 80, 190, 160, 20,
                "Submit",
                0xFF00AA00,
                0xFF00FF00,
                0xFFFFFFFF
        );
        submitButton.setOnPress(() -> {
            // Each cast requires that the widget stored under the id be a TextBoxWidget; renaming
            // an id here or at construction breaks the lookup.
            String username = ((TextBoxWidget)getWidget("username")).getValue();
            String email = ((TextBoxWidget)getWidget("email")).getValue();
            String password = ((TextBoxWidget)getWidget("password")).getValue();

            // Only emptiness is checked, so a single space counts as filled and the email text is
            // not checked for format.
            if (!username.isEmpty() && !email.isEmpty() && !password.isEmpty()) {
                // The message is sent only when field_1724 of class_310.method_1551() is non-null,
                // but method_25419 is called on success in either case.
                if (class_310.method_1551().field_1724 != null) {
                    class_310.method_1551().field_1724.method_7353(
                            class_2561.method_43470("§aRegistration submitted! User: " + username + ", Email: " + email),
                            false
                    );
                }
                this.method_25419();
            } else {

                // On failure the screen stays as it is, with typed values kept, and only the error
                // message is attempted.
                if (class_310.method_1551().field_1724 != null) {
                    class_310.method_1551().field_1724.method_7353(
                            class_2561.method_43470("§cPlease fill all fields!"),
                            false
                    );
                }
            }
        });
        this.addWidget(submitButton);

        // Cancel button
        ButtonWidget cancelButton = new ButtonWidget(
                "cancel",
                this.field_22789 / 2 - 80, 220, 160, 20,
                "Cancel",
                0xFFAA0000,
                0xFFFF0000,
                0xFFFFFFFF
        );
        // Cancel runs method_25419 directly, with no reading of the fields.
        cancelButton.setOnPress(this::method_25419);
        this.addWidget(cancelButton);
    }
}
