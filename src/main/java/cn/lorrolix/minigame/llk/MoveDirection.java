/*
 * Plain constants with no fields or methods; ordinal order is LEFT, RIGHT, UP, DOWN.
 */
package cn.lorrolix.minigame.llk;

//移动方向
public enum MoveDirection {
	LEFT, RIGHT, UP, DOWN
}
