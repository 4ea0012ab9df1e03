package it.Jalsatec.Addons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandInServer;

/**
 * Each test starts the stand-in server in a temporary folder, loads the plugin from target/classes
 * as the start command loads its jar, and types console lines.
 */
class AddonsTest {

    /**
     * JUnit gives each test a new empty folder, so the plugin always starts with no config.yml and
     * must write the bundled one.
     */
    @TempDir
    File dir;
    /**
     * Collects everything the server and the players print; the UTF-8 PrintStream keeps the
     * section signs intact when type decodes it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() {
        // The constructor also makes this instance Bukkit's static server, so static Bukkit calls
        // reach it.
        server = new StandInServer(dir, new PrintStream(printed, true, StandardCharsets.UTF_8));
        server.loadPlugin(getClass().getClassLoader());
        type("join Admin addons.admin addons.freeze addons.report essentials.fly", "join Bob");
    }

    private String type(String... lines) {
        // Resetting first drops earlier output, including the join broadcasts printed by start.
        printed.reset();
        for (String line : lines) {
            server.console(line);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private Path config() {
        return dir.toPath().resolve("plugins/Addons/config.yml");
    }

    /** Writes these keys over the config file, as an admin would, and reloads it. */
    private void configure(String yaml) throws IOException {
        Files.writeString(config(), yaml);
        // The reload must print exactly this one line, so an error while reading the file fails
        // here and not in a later assertion.
        assertEquals("[Admin] §aReloaded!\n", type("Admin /addons reload"));
    }

    @Test
    void startWritesTheBundledConfigOnlyWhenNoneIsThere() throws IOException {
        String bundled = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(bundled, Files.readString(config()));
        // Replaces the file with a partial config; a restarted server must keep it, and the keys
        // it lacks still come from the bundled defaults.
        Files.writeString(config(), "Teamspeak:\n  Enabled: true\n  IP: edited\n");
        // A second server over the same folder stands for a restart and replaces the first as
        // Bukkit's static server.
        server = new StandInServer(dir, new PrintStream(printed, true, StandardCharsets.UTF_8));
        server.loadPlugin(getClass().getClassLoader());
        // Bob must join again because the new server starts with nobody online.
        assertTrue(type("join Bob", "Bob /teamspeak").contains("[Bob] edited\n"));
        assertTrue(Files.readString(config()).contains("IP: edited"));
    }

    @Test
    void addonsListsTheCommandsAndFreezeForAdmins() {
        String list = """
                [Bob] \s
                [Bob] §c§o/teamspeak§r §8- §7Our Teamspeak
                [Bob] §c§o/discord§r §8- §7Our Discord
                [Bob] §c§o/color§r §8- §7Chat Colors and Formats
                [Bob] §c§o/vote§r §8- §7Vote links
                [Bob] §c§o/report§r §8- §7Report an Hacker or Abuser
                """;
        // The \s escape in the text block keeps trailing spaces, so each blank separator line is
        // "[Bob]" followed by two spaces. An admin gets the freeze entry just before the closing
        // blank line.
        assertEquals(list + "[Bob]  \n", type("Bob /addons"));
        assertEquals((list + "[Bob] §c§o/freeze§r §8- §7Freeze Someone\n[Bob]  \n").replace("[Bob]", "[Admin]"), type("Admin /addons"));
    }

    @Test
    void reloadShowsAnEditMadeOnDisk() throws IOException {
        Files.writeString(config(), Files.readString(config()).replace("discord.gg/example", "discord.gg/new"));
        // The edit on disk alone must not change /discord; only the reload below picks it up.
        assertTrue(type("Bob /discord").contains("discord.gg/example"));
        assertEquals("[Admin] §aReloaded!\n", type("Admin /addons reload"));
        assertTrue(type("Bob /discord").contains("[Bob] §7Discord: §cdiscord.gg/new\n"));
    }

    @Test
    void addonsArgumentsNeedAdminAndOnlyReloadIsKnown() {
        // Bob is refused whatever the argument is, while an unknown argument from Admin gets its
        // own reply.
        assertEquals("[Bob] §cPermessi insufficienti!\n", type("Bob /addons reload"));
        assertEquals("[Admin] §fComando Inesistente.\n", type("Admin /addons foo"));
    }

    @Test
    void stopplDisablesThePluginsForAdminsOnly() {
        assertEquals("[Bob] §cPermessi insufficienti!\n", type("Bob /stoppl"));
        type("Admin /stoppl");
        assertTrue(type("Bob /vote").contains("disabled"));
        assertEquals("[broadcast] §eCarl joined the game\n", type("join Carl"));
    }

    @Test
    void teamspeakShowsTheAddress() {
        assertEquals("[Bob]  \n[Bob] §7Teamspeak: §cts.example.com\n[Bob]  \n", type("Bob /teamspeak"));
    }

    @Test
    void discordShowsTheLink() {
        assertEquals("[Bob]  \n[Bob] §7Discord: §cdiscord.gg/example\n[Bob]  \n", type("Bob /discord"));
    }

    @Test
    void colorShowsTheSamplesThatTheFlagsChoose() throws IOException {
        String colors = "§11 §22 §33 §44 §55 §66 §77 §88 §99 §00 §aa §bb §cc §dd §ee §ff";
        String format = "§nn§r §mm§r §oo§r §kk§r <-- k";
        // With both flags on, the colour samples come first, then a reset and the format samples.
        assertEquals("[Bob]  \n[Bob] " + colors + "§r " + format + "\n[Bob]  \n", type("Bob /color"));
        // configure replaces the whole file, so every key not given here falls back to the bundled
        // defaults.
        configure("Color:\n  Enabled: true\n  Colors: true\n  Format: false\n");
        assertEquals("[Bob]  \n[Bob] " + colors + "\n[Bob]  \n", type("Bob /color"));
        configure("Color:\n  Enabled: true\n  Colors: false\n  Format: true\n");
        assertEquals("[Bob]  \n[Bob] " + format + "\n[Bob]  \n", type("Bob /color"));
        configure("Color:\n  Enabled: true\n  Colors: false\n  Format: false\n");
        // With both flags off nothing at all is sent, not even the blank separator lines.
        assertEquals("", type("Bob /color"));
    }

    @Test
    void voteShowsTheLinksInOrderAndSkipsEmptyOnes() throws IOException {
        assertEquals("[Bob]  \n[Bob] §7Vota qui: §cvote.example.com/1\n[Bob] §7Vota qui: §cvote.example.com/2\n", type("Bob /vote"));
        // The two emptied links print nothing while Link-15 prints with its &a turned into §a; the
        // blank line now follows the last link instead of coming first.
        configure("Vote:\n  Link-1: ''\n  Link-2: ''\n  Link-15: '&alast'\n");
        assertEquals("[Bob] §alast\n[Bob]  \n", type("Bob /vote"));
    }

    @Test
    void reportReachesTheStaffAndTheReporter() {
        // The target is typed in lower case but shown as Admin, because the server looks names up
        // ignoring case; the staff notice is printed before the reporter's confirmation.
        assertEquals("""
                [Admin] §8[§cReport§8] §cBob §7ha segnalato §cAdmin§7: §ffly hack
                [Bob] §8[§cReport§8] §7Hai segnalato §cAdmin§7: §ffly hack
                """, type("Bob /report admin fly hack"));
        // The reason must pass through unchanged, including $ and \, both of which are special in
        // a Java regex replacement string.
        assertEquals("""
                [Admin] §8[§cReport§8] §cBob §7ha segnalato §cAdmin§7: §fcosts $5 \\o/
                [Bob] §8[§cReport§8] §7Hai segnalato §cAdmin§7: §fcosts $5 \\o/
                """, type("Bob /report Admin costs $5 \\o/"));
    }

    @Test
    void reportNeedsAReasonAndAnOnlineTarget() {
        // A target without a reason gets the usage line, and an offline name gets the not-online
        // line; both carry the report prefix.
        assertEquals("[Bob] §8[§cReport§8] §7Usa: §c/report (player) (motivo)\n", type("Bob /report Admin"));
        assertEquals("[Bob] §8[§cReport§8] §cIl giocatore non è online.\n", type("Bob /report Carl hack"));
    }

    @Test
    void freezeTogglesTheTarget() {
        // Staff holds only addons.freeze and receives the notice, while Admin, who gives the
        // command, gets only its own confirmation.
        type("join Staff addons.freeze");
        String frozen = type("Admin /freeze Bob");
        assertTrue(frozen.startsWith("[Staff] §cAdmin §7ha bloccato §cBob§7.\n"
                + "[Bob] * effect added: SLOW (duration 99999999, amplifier 120)\n"
                + "[Bob] * effect added: JUMP (duration 99999999, amplifier 250)\n"
                + "[Bob] * effect added: BLINDNESS (duration 99999999, amplifier 250)\n"
                + "[Bob] * walk speed: 0.0\n"
                + "[Admin] §7Hai bloccato §cBob§7.\n"
                + "[Bob]  \n[Bob] §c§lSEI STATO BLOCCATO!\n"), frozen);
        assertTrue(frozen.endsWith("[Bob] §7e attendi lo staffer.\n[Bob]  \n"), frozen);
        // Sixteen lines in all: the two assertions above fix ten of them, eight at the start and
        // two at the end, and the six in between are checked only by this count.
        assertEquals(16, frozen.lines().count());
        assertEquals("""
                [Staff] §cAdmin §7ha sbloccato §cBob§7.
                [Bob] * effect removed: SLOW
                [Bob] * effect removed: JUMP
                [Bob] * effect removed: BLINDNESS
                [Bob] * walk speed: 0.2
                [Admin] §7Hai sbloccato §cBob§7.
                [Bob] §aSei stato sbloccato.
                """, type("Admin /freeze Bob"));
    }

    @Test
    void freezeErrors() {
        assertEquals("[Admin] §c/freeze (player)\n", type("Admin /freeze"));
        // /halt with an offline target gets the same not-online reply as the freeze handling.
        assertEquals("[Admin] §cIl giocatore non è online.\n", type("Admin /halt Carl"));
        // Without addons.freeze, Bob is told the command is unknown rather than refused for
        // permission.
        assertEquals("[Bob] §fComando Sconosciuto.\n", type("Bob /freeze Admin"));
        // A console line starting with / is sent by the console, which holds every permission but
        // is refused because it is not a player.
        assertEquals("[console] §cYou can't execute this command on Console\n", type("/freeze Bob"));
    }

    @Test
    void disabledFeaturesTellAdminsOnly() throws IOException {
        configure("Teamspeak:\n  Enabled: false\nDiscord:\n  Enabled: false\nColor:\n  Enabled: false\n"
                + "Vote:\n  Enabled: false\nReport:\n  Enabled: false\nFreeze:\n  Enabled: false\n");
        // Each disabled command names itself to Admin but looks nonexistent to Bob.
        for (String command : new String[] {"/teamspeak", "/discord", "/color", "/vote", "/report", "/freeze"}) {
            assertEquals("[Admin] §cIl comando §f" + command + " §cè disabilitato.\n", type("Admin " + command));
            assertEquals("[Bob] §fComando Inesistente.\n", type("Bob " + command));
        }
    }

    @Test
    void flyFixFliesHoldersOfEssentialsFlyOnly() {
        assertEquals("[Admin] * flying: true\n", type("world Admin world_nether"));
        // Bob lacks essentials.fly, so his world change prints nothing at all.
        assertEquals("", type("world Bob world_nether"));
    }

    @Test
    void joinMessageComesFromTheConfig() {
        assertEquals("[broadcast] §8[§a+§8] §7Carl\n", type("join Carl"));
    }

    @Test
    void quitMessageComesFromTheConfig() {
        assertEquals("[broadcast] §8[§c-§8] §7Bob\n", type("quit Bob"));
        // Bob is no longer online, so the line addressed to him finds no player and never reaches
        // /vote.
        assertFalse(type("Bob /vote").contains("Vota"));
    }
}
