/*
 * The start. DisplayCraft is a mod and has no main of its own: the game loads it. With no game here, this
 * example plays the game's part and no more: it loads the mod as Forge would, then drives the stand-in game
 * in stubs/ from commands read one a line on standard input (the README lists them).
 */
package com.syrira.displaycraft.example;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.syrira.displaycraft.DisplayCraft;
import com.syrira.displaycraft.DisplayCraftCounters;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * All state is static and shared: BUSES is filled by start and read by post, and mc is the single
 * stub game. So start has to run before any command reaches a subscriber. A second start would add
 * each class to its bus again, and every posted event would then reach that class twice.
 */
public final class ExampleClient {
    /** The mod's classes that FML would find marked as event bus subscribers. */
    private static final Class<?>[] MOD_CLASSES = {
            DisplayCraft.ClientSetup.class, DisplayCraft.ClientEvents.class, DisplayCraftCounters.class
    };
    /**
     * Subscriber classes grouped by the bus their annotation names. A class gets in only if its
     * annotation lists Dist.CLIENT.
     */
    private static final Map<Mod.EventBusSubscriber.Bus, List<Class<?>>> BUSES = new EnumMap<>(Mod.EventBusSubscriber.Bus.class);
    /**
     * The game singleton whose public player, level, screen and hit-result fields command sets
     * directly, as the game itself would.
     */
    private static final Minecraft mc = Minecraft.m_91087_();

    private ExampleClient() {
    }

    /**
     * Prints the key list from start, then runs each standard-input line until end of input.
     * Commands that only change state return an empty string, and no blank line is printed for
     * them.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(start());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String out = command(line);
            if (!out.isEmpty()) System.out.println(out);
        }
    }

    /**
     * Loads the mod as FML does: creates the @Mod class, registers the client subscribers on the bus each names
     * and posts the key registration. Returns the registered keys, named by the mod's lang file.
     */
    public static String start() throws Exception {
        // Builds the @Mod class through its no-argument constructor, as the loader does before
        // posting any event. The instance is not kept.
        DisplayCraft.class.getDeclaredConstructor().newInstance();
        for (Class<?> type : MOD_CLASSES) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // A class with no annotation, or one not listed for the client side, is skipped and
            // never receives an event.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                BUSES.computeIfAbsent(subscriber.bus(), bus -> new ArrayList<>()).add(type);
            }
        }
        // Posted only after BUSES is filled, because post reads it. KeyMapping.REGISTERED is read
        // below, after this post, so it lists whatever the subscribers registered in response.
        post(Mod.EventBusSubscriber.Bus.MOD, new RegisterKeyMappingsEvent());

        Map<String, String> lang = new HashMap<>();
        // Pulls every "key": "value" pair out with a regex instead of a JSON parser, which holds
        // only while the lang file is flat and its strings contain no escaped quotes. If the
        // resource is absent, in is null, readAllBytes throws NullPointerException, and start
        // passes it up.
        try (InputStream in = ExampleClient.class.getResourceAsStream("/assets/displaycraft/lang/en_us.json")) {
            Matcher entry = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (entry.find()) lang.put(entry.group(1), entry.group(2));
        }
        StringJoiner keys = new StringJoiner("\n");
        for (KeyMapping key : KeyMapping.REGISTERED) {
            // Each line reads like "Toggle HUD (DisplayCraft): key H", and a name or category
            // missing from the lang file is shown as its raw key. Casting the key code to char
            // shows the letter because GLFW letter codes equal ASCII capitals: GLFW_KEY_H is 72,
            // which is 'H'.
            keys.add(lang.getOrDefault(key.name, key.name) + " (" + lang.getOrDefault(key.category, key.category) + "): key " + (char) key.key);
        }
        return keys.toString();
    }

    /** Does what the game does for one typed command, and returns what it prints. */
    public static String command(String line) throws Exception {
        // Trims, then splits on runs of whitespace. A blank line therefore gives the single token
        // "", which falls to the default case.
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "join" -> {
                    // A fresh player and level on every join, so joining again drops any earlier
                    // position, health, armour or biome.
                    mc.f_91074_ = new LocalPlayer();
                    mc.f_91073_ = new ClientLevel();
                }
                case "leave" -> {
                    // With both fields null, inWorld rejects every command that needs a player or
                    // level until the next join.
                    mc.f_91074_ = null;
                    mc.f_91073_ = null;
                }
                case "pos" -> {
                    // inWorld throws before any field changes, and the catch below prints its
                    // message.
                    LocalPlayer player = inWorld(mc.f_91074_);
                    player.x = Double.parseDouble(a[1]);
                    player.y = Double.parseDouble(a[2]);
                    player.z = Double.parseDouble(a[3]);
                }
                case "health" -> {
                    inWorld(mc.f_91074_).health = Float.parseFloat(a[1]);
                    // Given "health 17.5 20", the current health is set first, then the maximum.
                    // This second read of the player needs no check, because inWorld has just
                    // passed on the same field.
                    mc.f_91074_.maxHealth = Float.parseFloat(a[2]);
                }
                case "food" -> inWorld(mc.f_91074_).foodData.foodLevel = Integer.parseInt(a[1]);
                case "fps" -> mc.fps = Integer.parseInt(a[1]);
                case "biome" -> {
                    // Splits at the first colon only, so "minecraft:plains" gives namespace
                    // minecraft and path plains. An id with no colon leaves id with one element,
                    // and id[1] throws, which is reported as a bad or missing number.
                    String[] id = a[1].split(":", 2);
                    Biome biome = new Biome();
                    // The new Biome object is registered under the typed id in the level's biome
                    // registry, then made the level's current biome.
                    inWorld(mc.f_91073_).m_9598_().<Biome>m_175515_(Registries.f_256952_).register(new ResourceLocation(id[0], id[1]), biome);
                    mc.f_91073_.biome = biome;
                }
                // "none" clears the target, "miss" gives a block hit result with no position, and
                // anything else reads three integers, as in "target 1 2 3".
                case "target" -> mc.f_91077_ = switch (a[1]) {
                    case "none" -> null;
                    case "miss" -> new BlockHitResult(true, null);
                    default -> new BlockHitResult(false, new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
                };
                case "armor" -> {
                    // Fills slots a[1] to a[4], each "-" or "DAMAGE/MAX". With fewer than four
                    // tokens, the slots before the missing one are already set when the index
                    // error is thrown.
                    for (int i = 0; i < 4; i++) inWorld(mc.f_91074_).armor[i] = stack(a[i + 1]);
                }
                case "hand" -> inWorld(mc.f_91074_).mainHand = stack(a[1]);
                case "key" -> {
                    // Only ESCAPE and a single letter are accepted. With no screen open, the key
                    // is clicked on every mapping bound to it. A letter's code is GLFW_KEY_A plus
                    // its offset, so "m" becomes 'M' and gives GLFW_KEY_A + 12 = 77. With a screen
                    // open, letters are dropped and ESCAPE asks the screen to close.
                    boolean escape = a[1].equals("ESCAPE");
                    if (!escape && !a[1].matches("[A-Za-z]")) return "unknown key: " + a[1];
                    if (mc.f_91080_ == null) {
                        KeyMapping.click(escape ? GLFW.GLFW_KEY_ESCAPE : GLFW.GLFW_KEY_A + Character.toUpperCase(a[1].charAt(0)) - 'A');
                    } else if (escape) {
                        mc.f_91080_.m_7379_();
                    }
                }
                case "click" -> {
                    int button = switch (a[1]) {
                        case "left" -> 0;
                        case "right" -> 1;
                        default -> throw new IllegalArgumentException("unknown button: " + a[1]);
                    };
                    // Press (1) and release (0), GLFW's action values, go to the FORGE bus whether
                    // or not a screen is open. So subscribers see the click even while a screen is
                    // up.
                    post(Mod.EventBusSubscriber.Bus.FORGE, new InputEvent.MouseButton.Pre(button, 1));
                    // Buttons on a screen take the left button only.
                    if (mc.f_91080_ != null && button == 0 && a.length > 3) {
                        // Without both coordinates, the click reaches only the event subscribers.
                        mc.f_91080_.click(Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                    }
                    post(Mod.EventBusSubscriber.Bus.FORGE, new InputEvent.MouseButton.Pre(button, 0));
                }
                case "scroll" -> {
                    double delta = Double.parseDouble(a[1]);
                    if (mc.f_91080_ != null) {
                        // Missing coordinates count as 0,0. With no screen open, the scroll is
                        // dropped and no event is posted.
                        mc.f_91080_.m_6050_(a.length > 3 ? Double.parseDouble(a[2]) : 0, a.length > 3 ? Double.parseDouble(a[3]) : 0, delta);
                    }
                }
                case "tick" -> {
                    // Each tick sleeps 50 ms first, matching the game's 20 ticks a second, so
                    // anything measured in real time advances: "tick 3" takes at least 150 ms.
                    // START is posted before END on every tick.
                    int ticks = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        Thread.sleep(50);
                        post(Mod.EventBusSubscriber.Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                        post(Mod.EventBusSubscriber.Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                    }
                }
                case "render" -> {
                    // A fresh GuiGraphics per frame collects the strings drawn: the HUD overlay
                    // first, then the open screen on top. Each string prints as @x,y #RRGGBB text
                    // in drawing order. The alpha byte is masked off, so a colour of 0xFF55FF55
                    // prints as #55FF55.
                    GuiGraphics graphics = new GuiGraphics();
                    post(Mod.EventBusSubscriber.Bus.FORGE, new RenderGuiOverlayEvent.Post(graphics));
                    if (mc.f_91080_ != null) mc.f_91080_.m_88315_(graphics, 0, 0, 0.0F);
                    return graphics.drawn.stream()
                            .map(t -> String.format("@%d,%d #%06X %s", t.x(), t.y(), t.color() & 0xFFFFFF, t.text()))
                            .collect(Collectors.joining("\n"));
                }
                default -> {
                    // Unknown words, and blank lines, come back with the whole typed line.
                    return "unknown command: " + line;
                }
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            // Covers non-numeric input and missing arguments alike: "food fast" and a bare "pos"
            // both end here. NumberFormatException must be listed in this first clause, since it
            // is also an IllegalArgumentException.
            return "bad or missing number in: " + line;
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Prints the message of inWorld's "not in a world" error and of the unknown-button
            // error.
            return e.getMessage();
        }
        // Commands that only change state print nothing, and main and GameTest.play both skip the
        // empty string.
        return "";
    }

    /** Posts an event to each static @SubscribeEvent method on that bus whose parameter accepts it. */
    private static void post(Mod.EventBusSubscriber.Bus bus, Object event) throws ReflectiveOperationException {
        // Scans each class's declared methods on every post. Methods that are not static, do not
        // take exactly one parameter, or take a different event type are passed over silently. An
        // exception thrown by a handler comes back wrapped in InvocationTargetException, which
        // command does not catch.
        for (Class<?> type : BUSES.getOrDefault(bus, List.of())) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(null, event);
                }
            }
        }
    }

    private static <T> T inWorld(T value) {
        // Generic, so the one check serves both player and level and hands the value back for
        // chaining.
        if (value == null) throw new IllegalStateException("not in a world: type join first");
        return value;
    }

    /** "-" for an empty slot, else DAMAGE/MAX_DAMAGE. */
    private static ItemStack stack(String text) {
        // "-" gives the shared empty stack, and "10/100" gives damage 10 of maximum 100. Text with
        // no "/" throws an index error, which command reports as a bad number.
        if (text.equals("-")) return ItemStack.EMPTY;
        String[] damage = text.split("/");
        return new ItemStack(Integer.parseInt(damage[0]), Integer.parseInt(damage[1]));
    }
}
