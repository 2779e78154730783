/*
 * Tests the Banks plugin end to end: each test builds a Server in a fresh temporary folder, loads
 * the plugin's and Vault's class folders, and feeds it console lines through run(). Results are
 * read back from player and console messages, the open inventory's title and items, console output
 * and the plugin's data.yml file. config() edits plugins/Banks/config.yml before the plugin reads
 * it, either before start() or before a reload. Tests that check persistence issue "stop" and then
 * start a second Server on the same folder, so whatever the plugin wrote is what the next start
 * loads.
 */
package me.LanriBex.Banks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plugin through the stand-in server, as players and the console would.
 */
class BanksTest {

    /**
     * Relative to the working directory, so the tests must run from the banks module folder; the
     * default config.yml that config() copies is also taken from here.
     */
    private static final File BANKS = new File("target/classes");
    /**
     * Vault's compiled classes, reached one folder above this module.
     */
    private static final File VAULT = new File("../stubs/vault/target/classes");

    /**
     * JUnit gives every test method a new empty folder, so no config or data carries over between
     * tests.
     */
    @TempDir
    Path dir;
    private Server server;

    /**
     * Each call builds a new Server, which becomes the one Bukkit returns; passing BANKS alone
     * starts the plugin without Vault.
     */
    private void start(File... plugins) throws Exception {
        server = new Server(dir.toFile());
        server.load(plugins.length == 0 ? new File[] {BANKS, VAULT} : plugins);
    }

    /**
     * Lines use the console syntax that Server.handle reads, for example "join Bob", "Bob /bank"
     * or "Bob click 10", and run strictly in order.
     */
    private void run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
    }

    /**
     * Changes a line of plugins/Banks/config.yml, writing the default one first if it is absent.
     */
    private void config(String line, String replacement) throws IOException {
        // The plugin's folder exists only after a first start, so a test that edits the config
        // before starting writes the default file first.
        Path config = dir.resolve("plugins/Banks/config.yml");
        if (!Files.exists(config)) {
            Files.createDirectories(config.getParent());
            Files.copy(new File(BANKS, "config.yml").toPath(), config);
        }
        String text = Files.readString(config);
        // Failing here, with the searched line as the message, means the default config changed,
        // rather than letting the replace do nothing silently.
        assertTrue(text.contains(line), line);
        // String.replace changes every occurrence of the line, not just the first.
        Files.writeString(config, text.replace(line, replacement));
    }

    private Player player(String name) {
        // Gives null for a name that has not joined; the match ignores case.
        return server.getPlayerExact(name);
    }

    /**
     * String.valueOf turns a lore List into text such as "[Bank Balance: 105.0, Player Balance:
     * 0.0]", and turns null into "null" instead of throwing.
     */
    private static String plain(Object text) {
        return ChatColor.stripColor(String.valueOf(text));
    }

    private String title(String name) {
        // With no menu open the view's title is "Crafting", which tests use to check that a menu
        // was closed.
        return plain(player(name).getOpenInventory().getTitle());
    }

    private ItemStack item(String name, int slot) {
        return player(name).getOpenInventory().getTopInventory().getItem(slot);
    }

    private String lastMessage(String name) {
        // A null name reads the console's messages; get throws if the sender has received none.
        List<String> messages = name == null ? server.getConsoleSender().getMessages() : player(name).getMessages();
        return plain(messages.get(messages.size() - 1));
    }

    /**
     * The bank info lore of the main menu, opened with /bank.
     */
    private String balances(String name) {
        // This also sends "You opened your bank.", so tests check lastMessage before calling
        // balances.
        run(name + " /bank");
        // Slot 4 of the main menu holds the bank info item, whose lore lists the bank and wallet
        // balances.
        return plain(item(name, 4).getItemMeta().getLore());
    }

    /**
     * Whether a listener of the plugin has thrown.
     */
    private boolean threw() {
        // Server.handle reports its own failures as "Cannot do", so only lines starting "Could not
        // pass" count as a listener exception here.
        return server.getOutput().stream().anyMatch(line -> line.startsWith("Could not pass"));
    }

    private int count(String name, Material material) {
        int total = 0;
        // Counts slots 0 to 35 of the player's own inventory, adding up every stack of the
        // material.
        for (int slot = 0; slot < 36; slot++) {
            ItemStack item = player(name).getInventory().getItem(slot);
            total += item != null && item.getType() == material ? item.getAmount() : 0;
        }
        return total;
    }

    private double saved(String name, String balance) {
        // Relies on a new Player with the same name having the same unique id as the one that
        // joined; a missing path gives 0.0.
        return YamlConfiguration.loadConfiguration(dir.resolve("plugins/Banks/data.yml").toFile())
                .getDouble("data." + new Player(name).getUniqueId() + "." + balance);
    }

    @Test
    void startWritesItsFilesAndNeedsVault() throws Exception {
        start();
        assertTrue(Files.exists(dir.resolve("plugins/Banks/config.yml")));
        assertTrue(Files.exists(dir.resolve("plugins/Banks/data.yml")));
        run("stop");

        // The same folder now has config and data, so only the missing Vault dependency is tested;
        // with the plugin disabled, /bank is no longer a known command.
        start(BANKS);
        assertTrue(server.getOutput().contains("[Banks] SEVERE: Disabled due to no Vault dependency found!"));
        run("join Bob", "Bob /bank");
        assertEquals("Unknown command. Type \"/help\" for help.", lastMessage("Bob"));
    }

    @Test
    void balancesLastAcrossRestarts() throws Exception {
        start();
        // Bob starts with 100, console interest of 5% makes it 105, then slots 22, 10 and 11 open
        // the ore bank and deposit all 8 gold; "stop" comes before the data is checked.
        run("join Bob", "give Bob GOLD_INGOT 8", "bankinterest", "Bob /bank", "Bob click 22", "Bob click 10", "Bob click 11", "stop");
        assertEquals(105.0, saved("Bob", "bankBalance"));
        assertEquals(8, saved("Bob", "goldBalance"));

        start();
        run("join Bob");
        // A fresh server on the same folder shows the saved values after Bob joins again.
        assertEquals("[Bank Balance: 105.0, Player Balance: 0.0]", balances("Bob"));
        assertTrue(plain(item("Bob", 22).getItemMeta().getLore()).contains("Gold: 8, Iron: 0"));
    }

    @Test
    void firstJoinGetsTheDefaultBalanceAndNoOres() throws Exception {
        // Changed before start, so Bob's first join reads 250 instead of the default 100.
        config("DefaultBankBalance: 100", "DefaultBankBalance: 250");
        start();
        run("join Bob");
        assertEquals("[Bank Balance: 250.0, Player Balance: 0.0]", balances("Bob"));
        assertTrue(plain(item("Bob", 22).getItemMeta().getLore()).endsWith("Gold: 0, Iron: 0, Emeralds: 0, Diamonds: 0]"));
    }

    @Test
    void bankChestGoesToTheSenderOrANamedPlayer() throws Exception {
        start();
        // Bob is not an operator, so he gets no chest.
        run("join Alice", "join Bob", "op Alice", "Bob /bankchest");
        assertEquals("You do not have permission to do that!", lastMessage("Bob"));
        assertEquals(0, count("Bob", Material.CHEST));

        // Alice's own chest lands in her slot 0; the second one goes to Bob, who is told.
        run("Alice /bankchest", "Alice /bankchest Bob");
        assertEquals("Bank Chest", plain(player("Alice").getInventory().getItem(0).getItemMeta().getDisplayName()));
        assertEquals(1, count("Bob", Material.CHEST));
        assertEquals("You received a bank chest.", lastMessage("Bob"));

        // From the console a target is required, and an unknown name is refused.
        run("bankchest");
        assertEquals("You must be a player to run this command!", lastMessage(null));
        run("bankchest Nobody");
        assertEquals("Player not found!", lastMessage(null));
        // Two arguments give two messages, the error and then the usage line, and Bob still has
        // only one chest.
        run("Alice /bankchest Bob Alice");
        List<String> messages = player("Alice").getMessages();
        assertEquals("Too many arguments! Usage: /bankchest [player]", plain(messages.get(messages.size() - 2)));
        assertEquals("/bankchest [player]", lastMessage("Alice"));
        assertEquals(1, count("Bob", Material.CHEST));
    }

    @Test
    void bankChestAndBankCommandOpenTheBank() throws Exception {
        start();
        // A right-click in the air with the bank chest opens the menu and the event stays
        // uncancelled.
        run("join Bob", "op Bob", "Bob /bankchest", "Bob rightclick");
        assertEquals("Bank", title("Bob"));
        assertEquals("You opened your bank.", lastMessage("Bob"));
        assertEquals("Bob right-clicked", server.getOutput().get(server.getOutput().size() - 1));

        // Slot 18 closes the menu; right-clicking a block with the bank chest reopens it and
        // cancels the event.
        run("Bob click 18", "Bob rightclick block");
        assertEquals("Bank", title("Bob"));
        assertEquals("Bob's right-click was cancelled", server.getOutput().get(server.getOutput().size() - 1));

        // A plain chest with no bank chest name opens nothing, sends nothing and throws nothing.
        run("join Carl", "give Carl CHEST", "Carl rightclick block");
        assertEquals("Crafting", title("Carl"));
        assertTrue(player("Carl").getMessages().isEmpty());
        assertFalse(threw());
        run("Carl /bank");
        assertEquals("Bank", title("Carl"));
        assertEquals("You opened your bank.", lastMessage("Carl"));

        run("bank");
        assertEquals("You must be a player to run this command!", lastMessage(null));
    }

    @Test
    void mainMenuQuickDepositsWithdrawsAndCloses() throws Exception {
        start();
        // The whole wallet of 50 goes into the bank: 100 + 50 = 150, and the wallet drops to 0.
        run("join Bob", "eco Bob 50", "Bob /bank", "Bob click 10");
        assertEquals("You deposited $50.0 into your bank.", lastMessage("Bob"));
        assertEquals("[Bank Balance: 150.0, Player Balance: 0.0]", balances("Bob"));

        // balances() left the menu open, so slot 16 pays the whole bank balance of 150 into the
        // wallet.
        run("Bob click 16");
        assertEquals("You withdrew $150.0 from your bank.", lastMessage("Bob"));
        assertEquals("[Bank Balance: 0.0, Player Balance: 150.0]", balances("Bob"));

        // The wool Bob is given has no display name, so clicking it sends nothing and the last
        // message is still the one from opening the bank.
        run("give Bob LIME_WOOL", "Bob click 54");
        assertEquals("You opened your bank.", lastMessage("Bob"));
        run("Bob click 0", "Bob click 4", "Bob click 18");
        assertEquals("Crafting", title("Bob"));
        assertFalse(threw());
        // No click in this test was left uncancelled, including those on filler, the info item and
        // the player's own wool.
        assertFalse(String.join("\n", server.getOutput()).contains("left uncancelled"));
    }

    @Test
    void depositMenuMovesAnAmountIntoTheBank() throws Exception {
        start();
        run("join Bob", "eco Bob 50", "Bob /bank", "Bob click 11");
        assertEquals("Deposit", title("Bob"));
        // Slot 10 deposits 10, leaving 40 in the wallet; slot 11 asks for more than that and is
        // refused.
        run("Bob click 10");
        assertEquals("You deposited $10.0 into your bank.", lastMessage("Bob"));
        run("Bob click 11");
        assertEquals("You do not have enough money for this!", lastMessage("Bob"));
        run("Bob click 18");
        assertEquals("Bank", title("Bob"));
        // 100 + 10 = 110 in the bank and 50 - 10 = 40 in the wallet.
        assertEquals("[Bank Balance: 110.0, Player Balance: 40.0]", balances("Bob"));
    }

    @Test
    void withdrawMenuMovesAnAmountIntoTheWallet() throws Exception {
        start();
        run("join Bob", "Bob /bank", "Bob click 15");
        assertEquals("Withdraw", title("Bob"));
        // Slot 11 withdraws 100, the whole balance, so slot 9 then finds too little in the bank.
        run("Bob click 11");
        assertEquals("You withdrew $100.0 from your bank.", lastMessage("Bob"));
        run("Bob click 9");
        assertEquals("You do not have enough money for this!", lastMessage("Bob"));
        run("Bob click 18");
        assertEquals("Bank", title("Bob"));
        assertEquals("[Bank Balance: 0.0, Player Balance: 100.0]", balances("Bob"));
    }

    @Test
    void oreBankKeepsOres() throws Exception {
        start();
        run("join Bob", "give Bob GOLD_INGOT 10", "Bob /bank", "Bob click 22");
        assertEquals("Ore Bank", title("Bob"));
        run("Bob click 10");
        assertEquals("Deposit or Withdraw Ores", title("Bob"));

        // A deposit takes 8 gold at a time: 10 becomes 2, and with only 2 left the next one is
        // refused.
        run("Bob click 11");
        assertEquals(2, count("Bob", Material.GOLD_INGOT));
        run("Bob click 11");
        assertEquals("You do not have this item!", lastMessage("Bob"));
        assertEquals(2, count("Bob", Material.GOLD_INGOT));

        // Slot 29 pays the 8 gold back, making 10; slot 28's withdrawal is refused with nothing of
        // it in the bank.
        run("Bob click 29");
        assertEquals(10, count("Bob", Material.GOLD_INGOT));
        run("Bob click 28");
        assertEquals("You do not have enough in your bank for this!", lastMessage("Bob"));
        assertEquals(10, count("Bob", Material.GOLD_INGOT));

        // After depositing 8 again, 2 + 62 = 64 gold fills one slot and 2240 coal fills 2240 / 64
        // = 35 more, so all 36 slots are full and the withdrawal of 8 finds no room.
        run("Bob click 11", "give Bob GOLD_INGOT 62", "give Bob COAL 2240", "Bob click 29");
        assertEquals("You do not have enough room in your inventory for this!", lastMessage("Bob"));
        assertEquals(64, count("Bob", Material.GOLD_INGOT));

        // Slot 36 goes back to the ore bank and slot 18 back to the main menu, whose ore lore
        // still shows the 8 deposited gold.
        run("Bob click 36");
        assertEquals("Ore Bank", title("Bob"));
        run("Bob click 18");
        assertEquals("Bank", title("Bob"));
        assertTrue(plain(item("Bob", 22).getItemMeta().getLore()).contains("Gold: 8,"));
    }

    @Test
    void interestIsPaidToEveryBalanceByHolders() throws Exception {
        start();
        run("join Alice", "join Bob", "op Alice", "Bob /bankinterest");
        assertEquals("You do not have permission to do that!", lastMessage("Bob"));

        run("Alice /bankinterest");
        // The announcement reaches Bob as well, and his 100 becomes 105.
        assertEquals("Interest has been paid into every bank!", lastMessage("Bob"));
        assertEquals("[Bank Balance: 105.0, Player Balance: 0.0]", balances("Bob"));
        // Bob lacks the interest permission, so slot 13 of his menu is filler rather than the
        // interest button.
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, item("Bob", 13).getType());

        run("Alice /bank", "Alice click 13");
        // Alice's button pays a second round: 105 × 1.05 = 110.25.
        assertEquals("[Bank Balance: 110.25, Player Balance: 0.0]", balances("Alice"));
    }

    @Test
    void onlineOnlyInterestLeavesOfflineBalances() throws Exception {
        start();
        // The first run stores both players with the default 100.
        run("join Alice", "join Bob", "stop");
        config("OnlinePlayersOnly: false", "OnlinePlayersOnly: true");
        start();
        // Only Alice is online, so only she gets 5%: 105 against Bob's 100.
        run("join Alice", "bankinterest", "stop");
        assertEquals(105.0, saved("Alice", "bankBalance"));
        assertEquals(100.0, saved("Bob", "bankBalance"));
    }

    @Test
    void autoInterestRunsEveryCooldownHours() throws Exception {
        config("AutoInterest: false", "AutoInterest: true");
        start();
        // The first payment comes on the first tick after Bob joins.
        run("join Bob", "tick");
        assertEquals(1, player("Bob").getMessages().size());
        // 72000 ticks at 20 per second is one hour, so nothing is paid until the 72000th tick
        // after the first payment.
        run("tick 71999");
        assertEquals(1, player("Bob").getMessages().size());
        run("tick");
        assertEquals(2, player("Bob").getMessages().size());
        // Two payments: 100 × 1.05 × 1.05 = 110.25.
        assertEquals("[Bank Balance: 110.25, Player Balance: 0.0]", balances("Bob"));
    }

    @Test
    void reloadUsesTheChangedConfig() throws Exception {
        start();
        run("join Bob", "join Carl", "op Bob");
        // The file is changed while running; until /banksreload the plugin keeps the old message
        // and the ore button.
        config("OpenedBank: '&aYou opened your bank.'", "OpenedBank: 'Welcome to your bank.'");
        config("OreBanks: true", "OreBanks: false");
        run("Carl /banksreload");
        assertEquals("You do not have permission to do that!", lastMessage("Carl"));
        run("Bob /bank");
        assertEquals("You opened your bank.", lastMessage("Bob"));

        run("Bob /banksreload");
        assertEquals("Banks has been reloaded.", lastMessage("Bob"));
        run("Bob /bank");
        assertEquals("Welcome to your bank.", lastMessage("Bob"));
        // With OreBanks false, slot 22 holds filler instead of the ore bank button.
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, item("Bob", 22).getType());
    }

    @Test
    void dyingCostsWalletAndBankMoneyUnlessIgnored() throws Exception {
        config("LoseBankMoneyOnDeath: false", "LoseBankMoneyOnDeath: true");
        start();
        run("join Bob", "eco Bob 200", "Bob die");
        List<String> messages = player("Bob").getMessages();
        // A wallet of 200 loses 10% (20) and a bank of 100 loses 5% (5).
        assertEquals("You died and lost $20.0 from your wallet.", plain(messages.get(0)));
        assertEquals("You died and lost $5.0 from your bank.", plain(messages.get(1)));
        assertEquals("[Bank Balance: 95.0, Player Balance: 180.0]", balances("Bob"));

        run("join Alice", "op Alice", "eco Alice 200", "Alice die");
        // Alice, an operator, loses nothing from either balance.
        assertEquals("[Bank Balance: 100.0, Player Balance: 200.0]", balances("Alice"));

        run("join Carl", "perm Carl banks.ignoredeath.player", "eco Carl 200", "Carl die");
        // banks.ignoredeath.player keeps Carl's wallet at 200 but he still loses 5 from the bank.
        assertEquals("[Bank Balance: 95.0, Player Balance: 200.0]", balances("Carl"));
    }
}
