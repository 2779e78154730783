package me.LanriBex.Banks.Join;

import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoin implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p =  e.getPlayer();

        FileConfiguration config = Main.getInstance().getConfig();

        // Only a UUID with no entry in bankBal gets the default, so returning players keep their
        // balance. If DefaultBankBalance is unset, the balance reads as 0.
        if (!Utils.bankBal.containsKey(p.getUniqueId().toString())){
            Utils.setBalance(p, config.getDouble("DefaultBankBalance"));
            System.out.println(p.getName().toString() + " Has joined for the first time and their bank balance has been set to the default balance");
        }

    }

}
