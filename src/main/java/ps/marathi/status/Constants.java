/*
 * Pairs category ids with grid positions. The plain names are the category numbers passed to
 * DBAdapter.Statuses, and the POS_ names are cell indexes in MainGridActivity's grid. KRAMIK is -1
 * and means all categories; OTHERS is id 0 yet sits last, at position 9.
 */
package ps.marathi.status;

public final class Constants {

	public static final int KRAMIK = -1;
	public static final int LOVE = 1;
	public static final int FRIEND = 2;
	public static final int LIFE = 3;
	public static final int FUNNY = 4;
	public static final int SAD = 5;
	public static final int EMOTIONAL = 6;
	public static final int INSPIRATIONAL = 7;
	public static final int FILMY = 8;
	public static final int OTHERS = 0;

	public static final int POS_KRAMIK = 0;
	public static final int POS_LOVE = 1;
	public static final int POS_FRIEND = 2;
	public static final int POS_LIFE = 3;
	public static final int POS_FUNNY = 4;
	public static final int POS_SAD = 5;
	public static final int POS_EMOTIONAL = 6;
	public static final int POS_INSPIRATIONAL = 7;
	public static final int POS_FILMY = 8;
	public static final int POS_OTHERS = 9;

}
