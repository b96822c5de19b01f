package web.model;

import java.util.HashMap;

/** The page strings by key; a model attribute named "labels". */
public class Labels extends HashMap<String, String>
{
}
