/*
 * Builds libGDX curves (B-spline, Bezier, Catmull-Rom) from control points, samples points on
 * them, and computes a control point for a curve between two endpoints. The getPointForBeziner
 * overloads all end in the six-argument version, which offsets the segment midpoint sideways by
 * the ButtonSound.distance value times scale.
 */
package com.lorrolix.common.scene2d.utils;

import com.badlogic.gdx.math.BSpline;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;

import app.audio.ButtonSound;

/**曲线工具
 */

public class CurveUtil {
    /**
     * Returns the curve parameter whose point lies closest to v, as libGDX Path.approximate
     * computes it.
     */
    public static float approximate(Path<Vector2> path,Vector2 v){
        return path.approximate(v);
    }

    /** 获取B样条曲线
     * @param sampling		采样精度
     * @param continuous	是否首尾相连，闭合曲线
     * @param v				一系列控制点
     */
    public static Path<Vector2> getBSplineCurve(int sampling,boolean continuous,Vector2 ... v){
        return new BSpline<Vector2>(v, sampling, continuous);
    }

    public static Path<Vector2> getBezierCurve(Vector2 ... v){
        return new Bezier<Vector2>(v);
    }

    /** 获取CatmullRomSpline曲线
     * @param alpha 未使用
     * @param continuous 是否闭合
     * @param v 一系列控制点
     */
    public static Path<Vector2> getCatmullRomSplineCurve(int alpha, boolean continuous, Vector2 ...v){
        return new CatmullRomSpline<Vector2>(v, continuous);
    }

    /** 根据起始点和终止点，计算贝塞尔曲线的控制点
     * @param pointFor  指定起始点
     * @param pointRev  指定终止点
     * @param scale     当前点曲线宽度，为0时为直线
     */
    public static Vector2 getPointForBeziner(Vector2 pointFor, Vector2 pointRev, float scale){
        return getPointForBeziner(pointFor.x, pointFor.y, pointRev.x, pointRev.y, scale);
    }

    /**
     * A new Vector2 receives the point on each call; pos is the curve parameter, normally 0 to 1.
     */
    public static Vector2 getVector2FromCurve(Path<Vector2> curve, float pos){
        return curve.valueAt(new Vector2(), pos);
    }

    public static void main(String[] args) {
    }

    public static Vector2 getPointForBeziner(float pointForX, float pointForY, float pointRevX, float pointRevY, float scale){
        // Direction defaults to false, which puts the control point on the negative-x side of
        // vertical segments and the negative-y side of horizontal ones.
        return getPointForBeziner(pointForX, pointForY, pointRevX, pointRevY, scale, false);
    }

    public static Vector2 getPointForBeziner(float pointForX, float pointForY, float pointRevX, float pointRevY, float scale, boolean direction){
        Vector2 point = new Vector2();
        float x0 = (pointForX + pointRevX)/2;
        float y0 = (pointForY + pointRevY)/2;
        // With scale 0 this offset is 0, so the control point is the midpoint itself and the curve
        // is a straight line.
        float distance = ButtonSound.distance(pointForX, pointForY, pointRevX, pointRevY) * scale;
        if (pointForX == pointRevX) {
            point.y = y0;
            point.x = x0 + (direction ? distance : -distance);
        }else if (pointForY == pointRevY) {
            point.x = x0;
            point.y = y0 + (direction ? distance : -distance);
        }else{
            //控点
            double cos0 = Math.PI / 2 - Math.atan((pointRevY - pointForY) / (pointRevX - pointForX));
            // cos0 is the angle of the segment's normal. For (0,0) to (2,2), atan(1) is π/4, so
            // cos0 is π/4 and the midpoint (1,1) moves by d·0.707 in x and the opposite amount in
            // y, perpendicular to the segment; direction picks the side.
            if (direction) {
                point.x = (float) (x0 - distance * Math.cos(cos0));
                point.y = (float) (y0 + distance * Math.sin(cos0));
            }else{
                point.x = (float) (x0 + distance * Math.cos(cos0));
                point.y = (float) (y0 - distance * Math.sin(cos0));
            }
        }
        return point;
    }

}
