// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	@Override
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Object data = new Yaml().load(in);
			root = data == null ? new LinkedHashMap<>() : (Map<String, Object>) withTextKeys(data);
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	/** Map keys such as the slot numbers (0:) are read as text, so that a dotted path finds them. */
	private static Object withTextKeys(Object node) {
		if (!(node instanceof Map)) {
			return node;
		}
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
			map.put(String.valueOf(entry.getKey()), withTextKeys(entry.getValue()));
		}
		return map;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit creates missing parent folders before saving; here the folder must already exist.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}
}
