/*
 * Shows a client-side list of containment units, each with its name, block position and number of
 * assigned employees, six rows at a time with a scroll bar and a delete button per visible row.
 * Rendering, scrolling and the delete buttons all share the list from the opening packet, and
 * scrollOff is the index of the first visible entry. Deleting sends the unit's position to the
 * server, removes it locally, clamps scrollOff and rebuilds the buttons.
 */
package io.github.tordavel.securecontainprofit.screen;

import io.github.tordavel.securecontainprofit.SCP;
import io.github.tordavel.securecontainprofit.item.PdaCUEntry;
import io.github.tordavel.securecontainprofit.network.PacketHandler;
import io.github.tordavel.securecontainprofit.network.ServerBoundRemovePdaUnitPacket;
import io.github.tordavel.securecontainprofit.util.ScreenUtils;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ContainmentUnitPdaScreen extends Screen {
    private final static ResourceLocation GUI_LOCATION = SCP.loc("textures/gui/pda.png");
    /**
     * Bounds both the number of delete buttons built and the visible slice of the list.
     */
    private final static int NUMBER_OF_MENU_BUTTONS = 6;
    private final static WidgetSprites DELETE_BUTTON_SPRITES = new WidgetSprites(GUI_LOCATION, GUI_LOCATION);
    private final static int
            MENU_BUTTON_HEIGHT = 24,
            MENU_BUTTON_WIDTH = 87,
            SCROLLER_HEIGHT = 27,
            SCROLLER_WIDTH = 2,
            SCROLL_BAR_HEIGHT = 144,
            SCROLL_BAR_TOP_POS_Y = 5,
            SCROLL_BAR_START_X = 185,
            TEXTURE_WIDTH = 256,
            TEXTURE_HEIGHT = 256;

    private final List<PdaCUEntry> units;
    protected int imageWidth = 192, imageHeight = 174, leftPos, topPos;
    private boolean isDragging;
    private int scrollOff = 0;

    public ContainmentUnitPdaScreen(List<PdaCUEntry> containmentUnits) {
        super(Component.translatable("gui.scp.containment_unit_pda.title"));
        this.units = containmentUnits;
    }

    @Override
    protected void init() {
        super.init();
        this.leftPos = (this.width - imageWidth) / 2;
        this.topPos = (this.height - imageHeight) / 2;
        this.rebuildWidgets();
    }

    /**
     * Builds at most six delete buttons, 24 pixels apart from 20 below the panel top. Scrolling
     * does not rebuild them, so each button works out its list index when clicked.
     */
    public void rebuildWidgets() {
        this.clearWidgets();
        this.leftPos = (this.width - imageWidth) / 2;
        this.topPos = (this.height - imageHeight) / 2;

        int offset = topPos + 20;
        for (int i = 0; i < (NUMBER_OF_MENU_BUTTONS) && i < units.size(); i++) {
            final int slotIndex = i;
            this.addRenderableWidget(new DeleteButton(leftPos + 4, offset, i, 15, 15, DELETE_BUTTON_SPRITES, p -> {
                // Slot plus scrollOff gives the entry shown in that row. With nine units and
                // scrollOff 2, the third button (slot 2) removes list index 4. With six or fewer
                // units the list does not scroll and slot equals index.
                int itemIndex = units.size() > NUMBER_OF_MENU_BUTTONS ? scrollOff + slotIndex : slotIndex;
                if (itemIndex < units.size()) {
                    // The position is read before the local remove, so the server is told about
                    // the same entry that disappears here.
                    PacketHandler.sendToServer(new ServerBoundRemovePdaUnitPacket(units.get(itemIndex).pos()));
                    units.remove(itemIndex);
                    // Keep the scroll offset inside the shortened list
                    scrollOff = Mth.clamp(scrollOff, 0, Math.max(0, units.size() - NUMBER_OF_MENU_BUTTONS));
                    // Rebuilding drops a button once fewer than six entries remain. For example,
                    // seven units at scrollOff 1 minus one delete leaves six, and the clamp sets
                    // scrollOff to 0.
                    rebuildWidgets();
                }
            }));
            offset += MENU_BUTTON_HEIGHT;
        }
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderTransparentBackground(guiGraphics);
        this.renderBg(guiGraphics, partialTick, mouseX, mouseY);
    }

    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = (this.width - imageWidth) / 2;
        int y = (this.height - imageHeight) / 2;
        guiGraphics.blit(GUI_LOCATION, x, y, 0, 0, imageWidth, imageHeight);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        leftPos = (this.width - imageWidth) / 2;
        topPos = (this.height - imageHeight) / 2;
        guiGraphics.drawCenteredString(font, this.title, this.width / 2, (topPos + 8), 16777215);
        int rowY = topPos + 18;
        int textX = leftPos + 14 + 6;
        renderScroller(guiGraphics);

        int index = 0;
        // Walks the whole list but draws only indices scrollOff to scrollOff plus five. rowY
        // advances only for drawn rows, so the first visible entry always lands in the top row.
        for (PdaCUEntry unit : units) {
            int rowCenterY = rowY + (MENU_BUTTON_HEIGHT / 2) - 4;

            if (!canScroll(units.size()) || index >= scrollOff && index < (NUMBER_OF_MENU_BUTTONS + scrollOff)) {
                // The name is cut to 128 pixels so it stays clear of the count column at textX
                // plus 142.
                guiGraphics.drawString(font, ScreenUtils.truncateScreenText(font, Component.literal(unit.displayName()), 128), textX, rowCenterY - 5, 0xAAAAAA);
                guiGraphics.drawString(font, Component.literal("[" + unit.pos().toShortString() + "]"), textX, rowCenterY + 5, 0xAAAAAA);
                guiGraphics.drawString(font, Component.literal("(" + unit.employeesAssigned().size() + ")"), textX + 142, rowCenterY, 0xAAAAAA);
                rowY = rowY + MENU_BUTTON_HEIGHT;
            }
            index++;
        }

    }

    @Override
    public boolean mouseScrolled(double pMouseX, double pMouseY, double pScrollX, double pScrollY) {
        int count = units.size();
        if (this.canScroll(count)) {
            int maxScroll = count - NUMBER_OF_MENU_BUTTONS;
            // A wheel step up gives a positive amount and moves towards the start; scrollOff 2
            // with one step up becomes 1, clamped to 0 through count minus six.
            int newScroll = (int) (scrollOff - pScrollY);
            this.scrollOff = Mth.clamp(newScroll, 0, maxScroll);
        }

        return true;
    }

    @Override
    public boolean mouseDragged(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
        int count = units.size();
        if (this.isDragging) {
            int barTop = topPos + SCROLL_BAR_TOP_POS_Y;
            int barBottom = barTop + SCROLL_BAR_HEIGHT;
            int maxScroll = count - NUMBER_OF_MENU_BUTTONS;
            // Maps the pointer onto the 117 pixels the scroller can travel, with 13.5 (half its
            // height) centring the grab point, and adds 0.5 to round. With maxScroll 3 and the
            // pointer 72 below the bar top, (72 − 13.5) / 117 = 0.5, then 0.5 × 3 + 0.5 = 2, so
            // scrollOff becomes 2.
            float progress = ((float) pMouseY - barTop - 13.5F) / (barBottom - barTop - SCROLLER_HEIGHT);
            progress = progress * maxScroll + 0.5F;
            this.scrollOff = Mth.clamp((int) progress, 0, maxScroll);
            return true;
        } else {
            return super.mouseDragged(pMouseX, pMouseY, pButton, pDragX, pDragY);
        }
    }

    @Override
    public boolean mouseClicked(double pMouseX, double pMouseY, int pButton) {
        // Dragging starts only from a click in the six-pixel strip of the bar while the list can
        // scroll; any other click ends it.
        this.isDragging = false;
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        if (this.canScroll(units.size()) && pMouseX > x + SCROLL_BAR_START_X && pMouseX < x + SCROLL_BAR_START_X + SCROLLER_WIDTH + 4 && pMouseY > y + SCROLL_BAR_TOP_POS_Y && pMouseY <= y + SCROLL_BAR_TOP_POS_Y + SCROLL_BAR_HEIGHT + 1) {
            this.isDragging = true;
        }
        return super.mouseClicked(pMouseX, pMouseY, pButton);
    }

    private void renderScroller(GuiGraphics guiGraphics) {
        // One more than the largest scrollOff; nine units give 4.
        int pageCount = units.size() + 1 - NUMBER_OF_MENU_BUTTONS;
        if (pageCount > 1) {
            // With nine units, spareHeight = 144 − (27 + 3 × 144 / 4) = 9 and stepHeight = 9 / 4 +
            // 144 / 4 = 38, so scrollOff 0, 1 and 2 place the scroller at 0, 38 and 76.
            int spareHeight = SCROLL_BAR_HEIGHT - (SCROLLER_HEIGHT + (pageCount - 1) * SCROLL_BAR_HEIGHT / pageCount);
            int stepHeight = spareHeight / pageCount + SCROLL_BAR_HEIGHT / pageCount;

            // 117 is the bar height minus the scroller height, the lowest the scroller can sit.
            // The last position is forced there so it reaches the bar's end exactly.
            int scrollerOffset = Math.min(117, this.scrollOff * stepHeight);
            if (this.scrollOff == pageCount - 1) {
                scrollerOffset = 117;
            }

            guiGraphics.blit(GUI_LOCATION, leftPos + SCROLL_BAR_START_X, topPos + SCROLL_BAR_TOP_POS_Y + scrollerOffset, 0, 192.0F, 0.0F, SCROLLER_WIDTH + 4, SCROLLER_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);

        } else {
            guiGraphics.blit(GUI_LOCATION, leftPos + SCROLL_BAR_START_X, topPos + SCROLL_BAR_TOP_POS_Y, 0, 198.0F, 0.0F, SCROLLER_WIDTH + 4, SCROLLER_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }

    }

    private boolean canScroll(int unitCount) {
        return unitCount > NUMBER_OF_MENU_BUTTONS;
    }

    public boolean isPauseScreen() {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    class DeleteButton extends ImageButton {
        final int index;

        public DeleteButton(int pX, int pY, int pIndex, int pWidth, int pHeight, WidgetSprites pWidgetSprites, Button.OnPress pOnPress) {
            super(pX, pY, pWidth, pHeight, pWidgetSprites, pOnPress);
            this.index = pIndex;
        }

        public int getIndex() {
            return this.index;
        }

        /**
         * Draws from u 192, v 32, moving to v 48 when the button is inactive, hovered or focused.
         */
        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            int u = 192;
            int v = 32;

            if (!this.active) {
                v += 16;
            } else if (this.isHoveredOrFocused()) {
                v += 16;
            }
            guiGraphics.blit(GUI_LOCATION, this.getX(), this.getY(), u, v, this.width, this.height, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
    }

}
