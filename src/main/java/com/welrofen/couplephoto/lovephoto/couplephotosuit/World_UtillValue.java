/*
 * Holds two mutable global sets of x, y, width, height and angle, each starting at 50, 50, 250,
 * 250 and 90.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

public class World_UtillValue 
{
	public static int x1=50;
	public static int y1=50;
	public static int width1=250;
	public static int height1=250;
	public static float angle1=90;
	
	
	public static int x2=50;
	public static int y2=50;
	public static int width2=250;
	public static int height2=250;
	public static float angle2=90;
}
