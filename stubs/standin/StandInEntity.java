// The stand-in server's players and entities: one of these answers for an entity of any kind of org.bukkit.entity.
package standin;

import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.entity.Player;

public class StandInEntity implements InvocationHandler {
	final String name;
	final PrintStream out;
	final Object entity;
	String displayName;
	double health;
	Object shooter;
	final Set<String> denied = new HashSet<>();
	StandInEntity(Class<?> kind, String name, double health, PrintStream out) {
		this.name = name;
		this.displayName = name;
		this.health = health;
		this.out = out;
		entity = Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[] {kind}, this);
	}
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch(method.getName()) {
		case "getDisplayName": return displayName;
		case "getHealth": return health;
		case "getShooter": return shooter;
		case "hasPermission": return !denied.contains(args[0]);
		case "sendMessage": out.println(name + " chat: " + args[0]); return null;
		case "spigot": return new Player.Spigot() {
			public void sendMessage(ChatMessageType position, BaseComponent... components) {
				out.println(name + (position == ChatMessageType.ACTION_BAR ? " action bar: " : " chat: ") + BaseComponent.toLegacyText(components));
			}
		};
		case "equals": return proxy == args[0];
		case "hashCode": return System.identityHashCode(proxy);
		// Every other method, getName among them, answers with the name given at construction,
		// whatever it is meant to return.
		default: return name;
		}
	}
}
