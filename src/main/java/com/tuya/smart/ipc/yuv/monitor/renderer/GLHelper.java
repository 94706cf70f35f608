package com.tuya.smart.ipc.yuv.monitor.renderer;

import android.annotation.SuppressLint;
import android.opengl.GLES20;
import android.util.Log;

/**
 * GPU Render helper
 */
public final class GLHelper {

    /**
     * Tag for GL error logs written by checkGlError.
     */
    public static final String TAG = "GLHelper";

    // vertex shader
    public static final String VERTEX_SHADER =
            "attribute vec4 vPosition;\n"
                    + "attribute vec2 a_texCoord;\n"
                    + "varying vec2 tc;\n"
                    + "void main() {\n"
                    + "    gl_Position = vPosition;\n"
                    + "    tc = a_texCoord;\n"
                    + "}";

    /*
     * YUV TO RGB FORMULA
     * |r|   |1.164  0    1.596| | Y-16/255   |
     * |g| = |1.164  -0.392  -0.813| | U-128/255 |
     * |b|   |1.164  2.017  0    | | V-128/255 |
     */
    public static final String FRAG_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D texture_y;\n"
                    + "uniform sampler2D texture_u;\n"
                    + "uniform sampler2D texture_v;\n"
                    + "varying vec2 tc;\n"
                    + "void main() {\n"
                    + "    vec4 c = vec4((texture2D(texture_y, tc).r - 16./255.) * 1.164);\n"
                    + "    vec4 U = vec4(texture2D(texture_u, tc).r - 128./255.);\n"
                    + "    vec4 V = vec4(texture2D(texture_v, tc).r - 128./255.);\n"
                    + "    c += V * vec4(1.596, -0.813, 0, 0);\n"
                    + "    c += U * vec4(0, -0.392, 2.017, 0);\n"
                    + "    c.a = 1.0;\n"
                    + "    gl_FragColor = c;\n"
                    + "}";

    /**
     * GPU render error checkout.
     *
     * @param op message to print when error occurs.
     */
    @SuppressLint("TuyaLogUse")
    public static void checkGlError(String op) {
        // Reads and clears one GL error flag; any other pending flags stay set until later calls
        // read them.
        int error = GLES20.glGetError();
        // This check only logs and never throws, so callers carry on after a GL error.
        if (error != GLES20.GL_NO_ERROR) {
            String errorString = "***** " + op + ": glError " + error;
            Log.e(TAG, errorString);
        }
    }

    /**
     * Load shader & glCompile the shader.
     *
     * @param type         type of shader, GL_VERTEX_SHADER or GL_FRAGMENT_SHADER
     * @param shaderSource source code of the shader
     * @return handle of the compiled shader
     */
    public static int loadShader(int type, String shaderSource) {
        // Returns 0 when creation fails, for example when no GL context is current on the calling
        // thread.
        int shader = GLES20.glCreateShader(type);
        if (shader == 0)
            throw new RuntimeException("Error create shader.");

        int[] compiled = new int[1];
        GLES20.glShaderSource(shader, shaderSource);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        //there is something wrong while compiling shaders
        if (compiled[0] == 0) {
            // The info log is read before glDeleteShader because the handle is no longer valid
            // afterwards.
            String errMsg = "Error compile shader: " + GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException(errMsg);
        }
        return shader;
    }


    /**
     * Create native Program, two shaders(@VERTEX_SHADER and @FRAG_SHADER) are loaded into GPU
     * and prepared to finish YUV rendering.
     */
    public static int createProgram() {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        // Y, U and V are sampled as three single-channel textures. Y=235/255 with U=V=128/255
        // gives about 1.164*219/255 ≈ 1.0, which is white.
        int fragShader = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAG_SHADER);
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            throw new RuntimeException("Error create program.");
        }

        GLES20.glAttachShader(program, vertexShader);
        // A failed attach is only logged; the link status check below is what rejects a bad
        // program.
        checkGlError("glAttachShader");
        GLES20.glAttachShader(program, fragShader);
        checkGlError("glAttachShader");


        GLES20.glLinkProgram(program);
        final int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        //there is something wrong while linking shaders
        if (linkStatus[0] != GLES20.GL_TRUE) {
            // The log is read before glDeleteProgram for the same reason as in loadShader.
            String errorMsg = "Error linking program: " + GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException(errorMsg);
        }
        // The caller owns this program, and the shaders stay attached to it.
        return program;
    }


    // disable this class initiation.
    private GLHelper() {
    }
}
