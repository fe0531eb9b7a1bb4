package net.obrabex.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.SimpleGuiScreen;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public class ScreenMixin {

    /**
     * Cancelling at HEAD skips the whole body of method_57734 for SimpleGuiScreen subclasses,
     * while every other class_437 runs it unchanged. The cast to Object is needed because the
     * compiler sees this as ScreenMixin.
     */
    @Inject(method = "method_57734()V", at = @At("HEAD"), cancellable = true)
    private void disableBackgroundBlur(CallbackInfo ci) {
        // Disable background blur for SimpleGui screens
        // This is only for SimpleGuiScreen instances - regular MC menus unaffected
        if ((Object) this instanceof SimpleGuiScreen) {
            ci.cancel();
        }
    }

}
