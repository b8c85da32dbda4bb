// Stand-in for the Bukkit server API, not the real one: a YAML file read and written with SnakeYAML, addressed by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public class Options {

		private String header;
		private boolean copyDefaults;

		public Options header(String text) {
			header = text;
			return this;
		}

		public Options copyDefaults(boolean copy) {
			copyDefaults = copy;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = cast(section.get(keys[i]));
		}
		section.put(keys[keys.length - 1], value);
	}

	private Object stored(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	private Object get(String path) {
		Object value = stored(path);
		return value != null ? value : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public String getString(String path, String def) {
		String value = getString(path);
		return value == null ? def : value;
	}

	public int getInt(String path) {
		Object value = get(path);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		// A text value such as '5' is parsed here, whereas Bukkit's getInt gives the default for
		// anything that is not a number.
		try {
			return Integer.parseInt(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public void load(File file) {
		try {
			// A missing file gives an empty configuration here, unlike Bukkit's load(File), which
			// throws FileNotFoundException.
			Object data = file.exists() ? new Yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8)) : null;
			root = data instanceof Map ? section((Map<?, ?>) data) : new LinkedHashMap<>();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		if (options.copyDefaults) {
			defaults.forEach((path, value) -> {
				if (stored(path) == null) {
					set(path, value);
				}
			});
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = new Yaml(dump).dump(root);
		if (options.header != null) {
			text = "# " + options.header.replace("\n", "\n# ") + "\n" + text;
		}
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// YAML reads a key such as 1 as a number; paths name every key as text.
	private static Map<String, Object> section(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<>();
		map.forEach((key, value) -> section.put(String.valueOf(key), value instanceof Map ? section((Map<?, ?>) value) : value));
		return section;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> cast(Object section) {
		return (Map<String, Object>) section;
	}
}
