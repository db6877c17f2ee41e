/*
 * Declares five constants, normal, queue, gold, firstSection and secondSection, with no fields or
 * methods.
 */
package cn.lorrolix.domino.entity;

public enum HistoryType {
	normal, queue,gold,firstSection,secondSection;
}
