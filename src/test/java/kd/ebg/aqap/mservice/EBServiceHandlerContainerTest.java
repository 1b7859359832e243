/*
 * Drives the handler container through its add and remove events and checks which of its two
 * lookups see each change.
 */
package kd.ebg.aqap.mservice;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import kd.ebg.aqap.common.core.event.EventManager;
import kd.ebg.aqap.mservice.boot.handler.EBServiceHandlerContainer;

class EBServiceHandlerContainerTest extends ServiceTestSupport {

    @Test
    void handlerEventsRemoveAndRebuildLoadedKeys() {
        // Removal hides the key from getHandler while getHandlerEnhance still returns it, which is
        // what lets the add event restore it.
        EventManager.getInstance().emit("handler_remove", "{\"key\":\"register\"}");
        assertNull(EBServiceHandlerContainer.getHandler("register"));
        assertNotNull(EBServiceHandlerContainer.getHandlerEnhance("register"));

        EventManager.getInstance().emit("handler_add", "{\"key\":\"register\"}");
        assertNotNull(EBServiceHandlerContainer.getHandler("register"));

        // Adding a key that was never loaded creates no handler.
        EventManager.getInstance().emit("handler_add", "{\"key\":\"neverLoaded\"}");
        assertNull(EBServiceHandlerContainer.getHandler("neverLoaded"));
    }
}
