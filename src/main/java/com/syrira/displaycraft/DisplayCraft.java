/*
 * Draws a client-side text overlay of player stats and handles two key bindings. ClientSetup
 * registers both KeyMapping objects on the mod bus. ClientEvents then polls them on each client
 * tick to flip hudVisible or open DisplayCraftConfigScreen, and in the same tick samples
 * horizontal position to derive playerSpeed. The render handler walks DisplayCraftConfig.order and
 * turns each enabled id into one shadowed line, stacked downward from (5, 5). The static fields
 * below are the only state passed from the tick handler to the render handler.
 */
package com.syrira.displaycraft;

import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod(DisplayCraft.MOD_ID)
public class DisplayCraft {
    public static final String MOD_ID = "displaycraft";
    /**
     * Flipped by the toggle key and checked first in onRenderGui. It is not written to the
     * properties file, so it starts true on each launch.
     */
    public static boolean hudVisible = true;

    /**
     * The previous horizontal sample, used by onClientTick. A lastSpeedTime of 0 means no sample
     * exists yet, so the next tick only records a position.
     */
    private static double lastX;
    private static double lastZ;
    private static long lastSpeedTime;
    /**
     * Horizontal speed in blocks per second from the two latest samples, shown by the SPEED line.
     */
    private static double playerSpeed;

    /**
     * Client only, on the mod bus, because key mappings are registered through
     * RegisterKeyMappingsEvent.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientSetup {
        public static KeyMapping toggleHudKey;
        public static KeyMapping openConfigKey;

        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            // The default keys are H and M, both in the displaycraft category, and the strings are
            // translation keys.
            toggleHudKey = new KeyMapping(
                    "key.displaycraft.toggle_hud",
                    GLFW.GLFW_KEY_H,
                    "key.categories.displaycraft");
            openConfigKey = new KeyMapping(
                    "key.displaycraft.open_config",
                    GLFW.GLFW_KEY_M,
                    "key.categories.displaycraft");

            event.register(toggleHudKey);
            event.register(openConfigKey);
        }
    }

    /**
     * With no bus given, this subscribes to Forge's default event bus, where tick and overlay
     * events fire.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // ClientTickEvent fires in both the START and END phases, and this filter makes the
            // body run once per tick.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();

            // These fields are null until onRegisterKeys runs, so earlier ticks skip key handling.
            if (ClientSetup.toggleHudKey != null) {
                // The loop drains every queued press, so two presses in one tick flip the flag
                // twice and leave it unchanged.
                while (ClientSetup.toggleHudKey.m_90859_()) {
                    hudVisible = !hudVisible;
                }
            }
            if (ClientSetup.openConfigKey != null) {
                while (ClientSetup.openConfigKey.m_90859_()) {
                    // Presses queued while f_91080_ is non-null are consumed and do nothing.
                    if (mc.f_91080_ == null) {
                        mc.m_91152_(new DisplayCraftConfigScreen());
                    }
                }
            }
            if (mc.f_91074_ != null && mc.f_91073_ != null) {
                long now = System.nanoTime();
                double x = mc.f_91074_.m_20185_();
                double z = mc.f_91074_.m_20189_();
                if (lastSpeedTime != 0) {
                    // Seconds since the last sample, taken from nanoTime. For example, 50,000,000
                    // ns gives dt = 0.05.
                    double dt = (now - lastSpeedTime) / 1_000_000_000.0D;
                    // Guards against dividing by zero when two samples share a timestamp;
                    // playerSpeed then keeps its previous value.
                    if (dt > 0.0D) {
                        double dx = x - lastX;
                        double dz = z - lastZ;
                        // Y is ignored. Moving 0.2 in x and 0.15 in z over 0.05 s gives 0.25 /
                        // 0.05 = 5.0 blocks/s.
                        playerSpeed = Math.sqrt(dx * dx + dz * dz) / dt;
                    }
                }
                lastX = x;
                lastZ = z;
                lastSpeedTime = now;
            } else {
                // Clearing the timestamp means the next valid tick starts a fresh sample instead
                // of measuring a jump from a stale position.
                lastSpeedTime = 0L;
                playerSpeed = 0.0D;
            }
        }

        @SubscribeEvent
        public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
            Minecraft mc = Minecraft.m_91087_();
            if (!hudVisible || mc.f_91074_ == null || mc.f_91073_ == null) return;
            GuiGraphics guiGraphics = event.getGuiGraphics();

            // Counts only lines actually drawn, so disabled or empty entries leave no gap.
            int line = 0;
            for (String id : DisplayCraftConfig.order) {
                String text = null;
                // An id in order that matches no case keeps text null and is skipped.
                int color = 0xFFFFFF;

                switch (id) {
                    case "FPS":
                        if (DisplayCraftConfig.showFPS) {
                            int fps = mc.m_260875_();
                            // The good threshold is tested first. With 60/30, 45 fps gets the
                            // medium color and 29 gets the low color.
                            color = fps >= DisplayCraftConfig.goodFpsThreshold ? DisplayCraftConfig.fpsGoodColor
                                    : fps >= DisplayCraftConfig.mediumFpsThreshold ? DisplayCraftConfig.fpsMediumColor : DisplayCraftConfig.fpsLowColor;
                            text = "FPS: " + fps;
                        }
                        break;
                    case "CPS":
                        if (DisplayCraftConfig.showCPS) {
                            text = "CPS: " + DisplayCraftCounters.getLeftCPS() + " | " + DisplayCraftCounters.getRightCPS();
                            color = DisplayCraftConfig.cpsColor;
                        }
                        break;
                    case "XYZ":
                        if (DisplayCraftConfig.showCoordinates) {
                            text = DisplayCraftCounters.getCoordinates();
                            color = DisplayCraftConfig.coordinatesColor;
                        }
                        break;
                    case "BIOME":
                        if (DisplayCraftConfig.showBiome) {
                            ResourceLocation biomeKey = mc.f_91073_.m_9598_().m_175515_(Registries.f_256952_)
                                    .m_7981_(mc.f_91073_.m_204166_(mc.f_91074_.m_20183_()).m_203334_());
                            // The line is drawn only when a key was found.
                            if (biomeKey != null) {
                                text = "Biome: " + biomeKey;
                                color = DisplayCraftConfig.biomeColor;
                            }
                        }
                        break;
                    case "HEALTH":
                        if (DisplayCraftConfig.showHealth) {
                            text = "Health: " + format(mc.f_91074_.m_21223_()) + " | " + format(mc.f_91074_.m_21233_());
                            color = DisplayCraftConfig.healthColor;
                        }
                        break;
                    case "XYZ_BLOCK":
                        // The line needs both a BlockHitResult and a type of BLOCK.
                        if (DisplayCraftConfig.showBlockCoordinates && mc.f_91077_ instanceof BlockHitResult bhr
                                && bhr.m_6662_() == HitResult.Type.BLOCK) {
                            BlockPos pos = bhr.m_82425_();
                            text = "XYZ Block: " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_();
                            color = DisplayCraftConfig.blockCoordinatesColor;
                        }
                        break;
                    case "ARMOR":
                        if (DisplayCraftConfig.showArmorDurability) {
                            int remaining = 0;
                            int max = 0;
                            // Sums over every stack that passes both checks. Stacks with m_41776_
                            // 363 and 528 and m_41773_ 13 and 0 give "Armor: 878 | 891".
                            for (ItemStack stack : mc.f_91074_.m_6168_()) {
                                if (!stack.m_41619_() && stack.m_41763_()) {
                                    max += stack.m_41776_();
                                    remaining += stack.m_41776_() - stack.m_41773_();
                                }
                            }
                            // With no qualifying stack, max stays 0 and the line is hidden.
                            if (max > 0) {
                                text = "Armor: " + remaining + " | " + max;
                                color = DisplayCraftConfig.armorDurabilityColor;
                            }
                        }
                        break;
                    case "HUNGER":
                        if (DisplayCraftConfig.showHunger) {
                            // The maximum is a fixed 20, not read from the player.
                            text = "Hunger: " + mc.f_91074_.m_36324_().m_38702_() + " | 20";
                            color = DisplayCraftConfig.hungerColor;
                        }
                        break;
                    case "ITEM":
                        if (DisplayCraftConfig.showItemDurability) {
                            ItemStack stack = mc.f_91074_.m_21205_();
                            if (!stack.m_41619_() && stack.m_41763_()) {
                                int remaining = stack.m_41776_() - stack.m_41773_();
                                text = "Item: " + remaining + " | " + stack.m_41776_();
                                color = DisplayCraftConfig.itemDurabilityColor;
                            }
                        }
                        break;
                    case "SPEED":
                        if (DisplayCraftConfig.showSpeed) {
                            // Locale.ROOT keeps the decimal separator a dot. The value changes
                            // only on ticks, so several frames show the same number.
                            text = String.format(Locale.ROOT, "Speed: %.2f blocks/s", playerSpeed);
                            color = DisplayCraftConfig.speedColor;
                        }
                        break;
                }

                if (text != null) {
                    guiGraphics.m_280056_(mc.f_91062_, text, 5, 5 + line * 12, color, true);
                    line++;
                }
            }
        }

        /**
         * One decimal with Locale.ROOT, so 17.5f gives "17.5" and 20f gives "20.0".
         */
        private static String format(float value) {
            return String.format(Locale.ROOT, "%.1f", value);
        }
    }
}
