package cn.lorrolix.frame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.Map;

import app.media.GroupCopier;
import app.resources.ResourceRegistry;

/**
 * A screen with its own stage at the design size. The game builds it through its hooks
 * (initProperties, loadResources, initScreenUIs, initAudios, bindListeners, setInputProcessor,
 * show); render clears the screen, then runs beforeRender, the stage and afterRender.
 */
public abstract class VScreen implements Screen {
	public VGame game;
	public VStage stage;
	boolean built;

	public VScreen(VGame game) {
		this.game = game;
		this.stage = new VStage(new FitViewport(VGame.designWidth, VGame.designHeight), initBatch());
	}

	public VGame getGame() {
		return game;
	}

	public VStage getStage() {
		return stage;
	}

	public Batch initBatch() {
		return new SpriteBatch();
	}

	public void setContextMap(Map<String, Object> contextMap) {
	}

	public void initProperties() {
	}

	/** Queues the screen's resource group (resources.xml, under its class name); the loading screen waits for it. */
	public void loadResources() {
		ResourceRegistry.loadGroup(getClass().getName());
	}

	public void initScreenUIs() {
	}

	public void initAudios() {
	}

	public void bindListeners() {
	}

	/** The stage takes the input; the Android BACK key (Escape on the desktop) goes to back(). */
	public void setInputProcessor() {
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter() {
			@Override
			public boolean keyUp(int keycode) {
				if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) return false;
				back();
				return true;
			}
		}, stage));
	}

	/** Called on the Android BACK key or Escape. */
	public void back() {
	}

	public void setCanTouch(boolean canTouch) {
		stage.getRoot().setTouchable(canTouch ? Touchable.enabled : Touchable.disabled);
	}

	/** Builds the layout at path (ui/screen/NAME.xml) into the stage's root. */
	public void bindUI(String path) {
		GroupCopier.copyGroupFromSource(stage.getRoot(), path);
	}

	public <T extends Actor> T findActor(String name) {
		return stage.getRoot().findActor(name);
	}

	public void clearScreen() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public void beforeRender(float delta) {
	}

	public void afterRender(float delta) {
	}

	@Override
	public void render(float delta) {
		clearScreen();
		draw(delta);
	}

	/** One frame without clearing, so a screen can be drawn over another. */
	void draw(float delta) {
		beforeRender(delta);
		stage.act(delta);
		stage.draw();
		afterRender(delta);
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().setWorldSize(VGame.designWidth, VGame.designHeight);
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
		stage.getBatch().dispose();
	}
}
