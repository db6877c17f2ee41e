/*
 * Singleton that lazily compiles a shader program from the base vertex source and the gray
 * fragment source. Both sources are read as UTF-8 from internal files when INSTANCE is created.
 * getProgram builds the program on its first call and caches it. dispose frees it, so the next
 * getProgram call compiles it again.
 */
package app.shader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;

import app.media.Defaults;

public final class GrayShader implements Disposable {

    public static final GrayShader INSTANCE = new GrayShader();

    public final String vertexSource = Gdx.files.internal("libres/shaders/base.vert").readString("UTF-8");
    public final String fragmentSource = Gdx.files.internal("libres/shaders/gray.frag").readString("UTF-8");

    public ShaderProgram program;

    public final ShaderProgram getProgram() {
        if (program == null) {
            try {
                program = new ShaderProgram(vertexSource, fragmentSource);
                // On a compile failure the program is disposed and left null, so getProgram
                // returns null and tries to compile again on the next call.
                if (!program.isCompiled()) {
                    // The compile log is read but not reported
                    int level = Defaults.defaultValue;
                    program.getLog();
                    program.dispose();
                    program = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return program;
    }

    @Override
    public final void dispose() {
        if (program != null) {
            program.dispose();
            program = null;
        }
    }
}
