// Stand-in (stubs/): the launcher, doing Forge's part of a start; not part of the real host.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Loads the mod, then reads console lines; while it waits, the server runs work handed to it. */
public class Launcher {
	public static void main(String[] args) throws InterruptedException {
		Game game = Game.start();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception ignored) {
			}
			lines.add("\0");
		});
		reader.setDaemon(true);
		reader.start();
		Log.line("console", "ready: /command, chat text, or #tick N, #use ID, #useon X Y Z, #sleep X Y Z, #respawn, #rejoin, #complete TEXT, #pause, #info, #op");
		while (true) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			game.server.runTasks();
			if ("\0".equals(line))
				break;
			if (line != null)
				game.line(line);
		}
		System.exit(0);
	}
}
