package me.LanriBex.Banks.Join;

import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Runs on every join but only fills in entries that are missing, so returning players keep their
 * stored balances.
 */
public class OnJoin implements Listener {
    
    @EventHandler
    public void onJoin(final PlayerJoinEvent e) {
	// Balances are looked up by UUID string, so a name change does not count as a first join.
	Player p = e.getPlayer();
	final FileConfiguration config = Main.getInstance().getConfig();
	
	//set the default bank balance if none exists
	if (!Utils.bankBal.containsKey(p.getUniqueId().toString())) {
	    // A missing DefaultBankBalance key reads as 0.
	    Utils.setBalance(p, config.getDouble("DefaultBankBalance"));
	    System.out.println(p.getName().toString() + " Has joined for the first time and their bank balance has been set to the default balance");
	}
	
	//set gold to 0 if none exists
	if (!Utils.goldBal.containsKey(p.getUniqueId().toString())) {
	    Utils.setGold(p, 0);
	}
	
	//set iron to 0 if none exists
	if (!Utils.ironBal.containsKey(p.getUniqueId().toString())) {
	    Utils.setIron(p, 0);
	}
	
	//set emeralds to 0 if none exist
	if (!Utils.emeraldBal.containsKey(p.getUniqueId().toString())) {
	    Utils.setEmeralds(p, 0);
	}
	
	//set diamonds to 0 if none exist
	if (!Utils.diamondBal.containsKey(p.getUniqueId().toString())) {
	    Utils.setDiamonds(p, 0);
	}
    }
}
