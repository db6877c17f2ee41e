/*
 * Starts a headless application with a no-op GL proxy and with assets from src/main/assets. It
 * queues the LogoScreen group and pumps ResourceRegistry.update until loading is done, then marks
 * the group loaded. Finally it checks that the string bundle and the loading-screen layout are in
 * the asset manager, that values/ is tracked as loaded, and that a localized label resolves.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.I18NBundle;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.Test;

import app.asset.AssetCache;
import services.AssetFiles;

/** The logo screen's resource group, as resources.xml lists it, loads and is marked loaded. */
public class ResourceRegistryTest {

	@Test
	public void logoScreenGroupLoads() {
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		String group = "cn.lorrolix.screens.LogoScreen";

		// loadGroup must return true for a group that resources.xml lists.
		assertTrue(ResourceRegistry.loadGroup(group));
		// update returns true once the queue is empty. The empty loop loads everything on this
		// thread and would never end if an asset never finished loading.
		while (!ResourceRegistry.update()) {
		}
		ResourceRegistry.markGroupLoaded(group);

		AssetManager assets = AssetCache.getInstance().assetRegistry.assetManager;
		assertTrue(assets.isLoaded("values/vstring", I18NBundle.class));
		assertTrue(assets.isLoaded("ui/screen/loading_screen.xml"));
		assertTrue(AssetCache.getInstance().assetRegistry.loadTracker.loaded.contains("values/"));
		assertEquals("Loading", LocalizedStrings.get("vstring/label_loading"));
	}
}
