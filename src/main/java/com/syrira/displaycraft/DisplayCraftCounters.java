/*
 * Counts left and right mouse presses over a sliding one-second window and formats the player's
 * block position for the HUD. onMouseClick, subscribed on the client event bus, appends a
 * millisecond timestamp to the matching deque for each press made while f_91074_ and f_91073_ are
 * set and f_91080_ is null. Each getter prunes timestamps that are at least 1000 ms old and
 * returns how many remain, so the result is the number of presses in the past second.
 */
package com.syrira.displaycraft;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = DisplayCraft.MOD_ID, value = Dist.CLIENT)
public class DisplayCraftCounters {

    /**
     * Holds timestamps oldest first, since they are only added at the tail; cleanClicks relies on
     * this order to stop at the first recent entry.
     */
    private static final Deque<Long> leftClicks = new ArrayDeque<>();
    private static final Deque<Long> rightClicks = new ArrayDeque<>();

    @SubscribeEvent
    public static void onMouseClick(InputEvent.MouseButton.Pre event) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // Don't count clicks while a GUI (inventory, chat, pause, etc.) is open —
        // clicks there interact with the screen, not the world.
        if (mc.f_91080_ != null) return;

        // Only press actions are recorded, so release events never add a click.
        if (event.getAction() != GLFW.GLFW_PRESS) {
            return;
        }

        long now = System.currentTimeMillis();

        if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            leftClicks.addLast(now);
        } else if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            rightClicks.addLast(now);
        }

        // Prunes both deques so entries for the button that was not pressed do not pile up between
        // getter calls.
        cleanClicks(leftClicks, now);
        cleanClicks(rightClicks, now);
    }

    public static int getLeftCPS() {
        long now = System.currentTimeMillis();
        cleanClicks(leftClicks, now);
        return leftClicks.size();
    }

    public static int getRightCPS() {
        long now = System.currentTimeMillis();
        cleanClicks(rightClicks, now);
        return rightClicks.size();
    }

    /**
     * Falls back to dashes when f_91074_ or f_91073_ is null, and otherwise joins the three values
     * with " / ".
     */
    public static String getCoordinates() {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return "XYZ: -- / -- / --";
        }

        return "XYZ: "
                + mc.f_91074_.m_146903_()
                + " / "
                + mc.f_91074_.m_146904_()
                + " / "
                + mc.f_91074_.m_146907_();
    }

    private static void cleanClicks(Deque<Long> clicks, long now) {
        // For example, with now at 5000 and entries 3900, 4000 and 4500, the entries at 3900 (1100
        // ms old) and 4000 (exactly 1000 ms old) are removed, leaving one.
        while (!clicks.isEmpty() && now - clicks.peekFirst() >= 1000) {
            clicks.removeFirst();
        }
    }
}
