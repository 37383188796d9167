package in.drasanix.vratkathahindi;

import java.io.Serializable;

/**
 * One vrat katha row: its 1-based id in list order, its title and its text.
 */
public class Item implements Serializable
{

    private int id;
    private String sTitle;
    private String sDescription;

    public void setId(int id)
    {
        this.id = id;
    }

    public String getsTitle()
    {
        return sTitle;
    }

    public void setsTitle(String sTitle)
    {
        this.sTitle = sTitle;
    }

    public String getsDescription()
    {
        return sDescription;
    }

    public void setsDescription(String sDescription)
    {
        this.sDescription = sDescription;
    }

    public String getString()
    {
        return id + " " + sTitle;
    }
}
