/*
 * Exposes the square chat table adapter's component factory as SQUARE_CHAT; it is the same object
 * as SquareChatTableAdapterImpl.KEY.
 */
package squareregistry;

import com.linecorp.square.v2.dao.chat.SquareChatTableAdapterImpl;

import component.ComponentFactory;

/** Keys of the square components. */
public final class SquareComponentKeys {
    public static final ComponentFactory<SquareChatTableAdapterImpl> SQUARE_CHAT = SquareChatTableAdapterImpl.KEY;
}
