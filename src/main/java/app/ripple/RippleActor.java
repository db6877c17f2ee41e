package app.ripple;

import app.asset.AssetCache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.HashMap;

public final class RippleActor extends Actor {
    public final TextureRegion region;
    /**
     * This program is shared through the asset cache, so other ripple actors use it too.
     */
    public final ShaderProgram shader;
    
    public float time = 0f;
    public final float timeScale = 1.0f;

    public final float ampX = 0.005f; 
    public final float ampY = 0.003f; 
    public final float freqX = 30.0f; 
    public final float freqY = 20.0f; 

    public static final class RipplePoint {
        public float posX; // texture coordinate x (0..1)
        public float posY; // texture coordinate y, flipped (0..1)
        public float startTime;
    }
    // At most 5 ripples are active at once
    public final Array<RipplePoint> ripples = new Array<>(5);

    public RippleActor(TextureRegion region) {
        this.region = region;
        Texture texture = region.getTexture();
        // The shader is shared through the asset cache, keyed by this class
        ShaderProgram program = (ShaderProgram) AssetCache.getInstance().caches.get(RippleActor.class);
        if (program == null) {
            program = new ShaderProgram(Gdx.files.internal("shader/ripple.vert"), Gdx.files.internal("shader/ripple.frag"));
            HashMap disposables = AssetCache.getInstance().caches;
            if (disposables.containsKey(RippleActor.class)) {
                Disposable old = (Disposable) disposables.get(RippleActor.class);
                // An older entry under the same key is disposed before it is replaced.
                if (old != null && old != program) {
                    old.dispose();
                }
            }
            disposables.put(RippleActor.class, program);
        }
        shader = program;

        if (!shader.isCompiled()) {
            // A failed compile throws here, and the program stays in the cache.
            throw new GdxRuntimeException("Shader compile error: " + shader.getLog());
        }
        
        // Repeat wrap is set on the whole texture, so it also applies to other regions drawn from
        // it.
        texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }
    
    @Override
    public final void act(float delta) {
        super.act(delta);
        // Ripple start times are taken from this clock, so they share its time base.
        time += delta * timeScale; 
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Flush pending stage draw calls before setting uniforms
        batch.end();
        shader.begin();
        
        shader.setUniformf("u_time", time); 
        shader.setUniformf("u_ampX", ampX); 
        shader.setUniformf("u_ampY", ampY); 
        shader.setUniformf("u_freqX", freqX);
        shader.setUniformf("u_freqY", freqY);
        shader.setUniformf("u_dirX", 0.0f); 
        shader.setUniformf("u_dirY", 0.0f);
        
        // 5 ripples, 2 components each
        float[] centers = new float[10]; 
        float[] times = new float[5]; 
        
        // Slots fill from the oldest ripple to the newest.
        for (int i = 0; i < ripples.size; i++) {
            RipplePoint p = ripples.get(i);
            centers[i * 2] = p.posX;
            centers[i * 2 + 1] = p.posY;
            times[i] = p.startTime;
        }

        // Unused slots get an off-texture center and a long-past start time
        for (int i = ripples.size; i < 5; i++) {
            centers[i * 2] = -1.0f;
            centers[i * 2 + 1] = -1.0f;
            times[i] = -10.0f;
        }
        
        shader.setUniform2fv("u_rippleCenters", centers, 0, 10); 
        shader.setUniform1fv("u_rippleTimes", times, 0, 5);
        
        shader.end();
        
        batch.setShader(shader); 
        batch.begin();

        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        float x = this.getX();
        float y = this.getY();
        float w = this.getWidth();
        float h = this.getHeight();
        
        batch.draw(region, x, y, w, h);
        
        batch.end();
        batch.setShader(null);
        batch.begin();
    }

    /**
     * Starts a ripple at the given point if it lies inside the actor.
     * @param stageX x coordinate of the point
     * @param stageY y coordinate of the point
     */
    public final void addRipple(float stageX, float stageY) {
        float actorX = stageX - this.getX();
        float actorY = stageY - this.getY(); // Stage zero is at bottom left

        // Points on the edge count as inside.
        if (actorX < 0 || actorY < 0 || actorX > this.getWidth() || actorY > this.getHeight()) {
            return;
        }

        // Normalize to texture coordinates; y is flipped for the shader
        float texX = actorX / this.getWidth();
        float texY = 1.0f - (actorY / this.getHeight());

        RipplePoint newRipple = new RipplePoint();
        newRipple.posX = texX;
        newRipple.posY = texY;
        newRipple.startTime = this.time;
        
        ripples.add(newRipple);

        // Drop the oldest ripple when over the limit
        if (ripples.size > 5) {
            ripples.removeIndex(0);
        }
    }
}
