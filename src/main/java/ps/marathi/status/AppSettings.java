/*
 * Holds process-wide selections (category, database name, activity name, colour and selected text)
 * on the Application object, so any activity can share them through plain getters and setters. The
 * values live only in memory. The boxed Integer fields return null until they are set.
 */
package ps.marathi.status;

import android.app.Application;

public class AppSettings extends Application {

	private Integer selectedCategory;
	private String databaseName;
	private String activityName;
	private Integer colorSetting;
	private String sSelectedContent;
public Integer GetSelectedCategory(){
		
		return this.selectedCategory;
	}
	public void SetSelectedCategory(Integer selectedCategory)	{
		
		this.selectedCategory = selectedCategory;
	}
	
	public String GetDatabaseName(){
		
		return this.databaseName;
	}
	public void SetDatabaseName(String dbName)	{
		
		this.databaseName = dbName;
	}
	
	public String GetActivityName(){
		
		return this.activityName;
	}
	public void SetActivityName(String actName)	{
		
		this.activityName = actName;
	}

	public Integer GetColorSetting(){
		
		return this.colorSetting;
	}
	public void SetColorSetting(Integer color)	{
		
		this.colorSetting = color;
	}
	public String getsSelectedContent() {
		return sSelectedContent;
	}
	public void setsSelectedContent(String sSelectedContent) {
		this.sSelectedContent = sSelectedContent;
	}
	
}
