package app.resource;

/** Takes the lines of a tab separated config (utils.ArrayEncoder.readTsvLines), one at a time. */
public interface ConfigLineParser {
	void parseLine(String line, String[] fields);
}
