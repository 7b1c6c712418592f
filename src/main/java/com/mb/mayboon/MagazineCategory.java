/*
 * Two kinds of magazine list, each with a display label and an int value. A typeId equal to the
 * value of ListOfHeat selects the hot list.
 */
package com.mb.mayboon;

public enum MagazineCategory
{
    ListOfHeat("热度榜", 1),
    OldTimey("往期杂志", 2);

    private String label;
    private int value;

    private MagazineCategory(String label, int value)
    {
        this.label = label;
        this.value = value;
    }

    public String getLabel()
    {
        return label;
    }

    public int getValue()
    {
        return value;
    }
}
