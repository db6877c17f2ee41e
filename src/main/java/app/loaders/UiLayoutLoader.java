package app.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

import java.util.List;

import app.assettypes.UiLayout;
import app.entry.ActorSpec;

/**
 * Reads a UI layout file. Each element is one spec: its name is the simple name of a class in
 * app.entry (EntryGroup, EntryImage, TextButtonSpec, ...), each attribute goes into the field of
 * the same name, and the elements inside a group spec become its children. Example:
 * {@code <EntryGroup width="720" height="1280"><EntryImage name="bg" drawable="core/bg"/></EntryGroup>}
 */
public final class UiLayoutLoader extends SynchronousAssetLoader<UiLayout, UiLayoutLoader.UiLayoutParameters> {
	public UiLayoutLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public UiLayout load(AssetManager assetManager, String fileName, FileHandle file, UiLayoutParameters parameter) {
		UiLayout layout = new UiLayout();
		layout.root = parse(new XmlReader().parse(file));
		return layout;
	}

	@SuppressWarnings("unchecked")
	public static ActorSpec parse(XmlReader.Element element) {
		ActorSpec spec;
		try {
			spec = (ActorSpec) Class.forName("app.entry." + element.getName()).getDeclaredConstructor().newInstance();
			ObjectMap<String, String> attributes = element.getAttributes();
			if (attributes != null) {
				for (ObjectMap.Entry<String, String> attribute : attributes) {
					setField(spec, attribute.key, attribute.value);
				}
			}
			if (element.getChildCount() > 0) {
				List<ActorSpec> children = (List<ActorSpec>) spec.getClass().getField("children").get(spec);
				for (int i = 0; i < element.getChildCount(); i++) {
					children.add(parse(element.getChild(i)));
				}
			}
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new GdxRuntimeException("Bad layout element <" + element.getName() + ">: " + e, e);
		}
		return spec;
	}

	/**
	 * Sets every field of that name along the class chain: a subclass that declares a field again
	 * (EntrySpineBase.name, EntryImage.rotation) hides the ActorSpec one that ActorFactory reads.
	 */
	private static void setField(ActorSpec spec, String name, String value) throws ReflectiveOperationException {
		boolean found = false;
		for (Class<?> type = spec.getClass(); type != Object.class; type = type.getSuperclass()) {
			try {
				type.getDeclaredField(name).set(spec, value);
				found = true;
			} catch (NoSuchFieldException e) {
				// declared further up, or not at all
			}
		}
		if (!found) throw new NoSuchFieldException(name);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, UiLayoutParameters parameter) {
		return null;
	}

	public static final class UiLayoutParameters extends AssetLoaderParameters<UiLayout> {
	}
}
