package archery.entities;

public class ToggleButton extends Button
{
	// Set the clicked state
	public void setClicked(boolean clicked)
	{
		if (clicked) isClicked = 20;
		else isClicked = -1;
	}
	
	// Just assume that each member of the animation is changed
	public void changeImage(boolean pressed)
	{
		// Both branches overwrite isClicked with fixed values, whatever it held.
		if (pressed) isClicked = 10000000;
		else isClicked = 0;
	}
}
