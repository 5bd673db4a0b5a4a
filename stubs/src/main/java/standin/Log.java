// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Every line the stand-in host prints, kept so the tests can read what a player would see. */
public class Log {
	public static final List<String> LINES = Collections.synchronizedList(new ArrayList<>());

	public static void line(String tag, String text) {
		String line = "[" + tag + "] " + text;
		LINES.add(line);
		System.out.println(line);
	}
}
