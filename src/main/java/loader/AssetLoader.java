package loader;

/**
 * UiFactory's source of fonts; the fonts themselves come from the asset registry.
 */
public interface AssetLoader {
}
