package manager2.gui.common;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes digits only, at most as many as max has; the dialog checks the range min..max.
 */
public class SNumericField extends JTextField
{
    private static final long serialVersionUID = 1L;

    public SNumericField(int columns, int min, int max)
    {
        super(columns);
        // The digit limit comes from max's length. Max 255 allows three digits, so 999 can be
        // typed.
        final int digits = String.valueOf(max).length();
        setDocument(new PlainDocument()
        {
            public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
            {
                // An insert such as a paste is rejected whole if it holds a non-digit or passes
                // the limit; it is never cut to fit. Null is ignored.
                if(text != null && text.matches("[0-9]*") && getLength() + text.length() <= digits)
                    super.insertString(offset, text, attributes);
            }
        });
    }
}
