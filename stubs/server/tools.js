// Stand-in for the app's backend, written from the app's code: the tool catalogue with each
// user's tool state (started, completed, unlocked by progress). Nothing here is premium.
'use strict';

const { data } = require('./store');

const TOOL_URL = '/chat/tool';

const toolById = (id) => data.tools.tools.find((t) => t.id === id) || null;
const packById = (id) => data.tools.packs.find((p) => p.elrevoId === id) || null;
const toolState = (user, id) => user.tools[id] || {};

function isLocked(user, tool) {
  return !!tool.unlock_after && !toolState(user, tool.unlock_after).completed;
}

// A tool as PlansModel.Item. An audio tool opens the audio player on its file (served under /media/ at base).
function toolItem(user, tool, base = '') {
  const st = toolState(user, tool.id);
  const pack = packById(tool.elrevoId) || {};
  const locked = isLocked(user, tool);
  const payload = { tool_id: tool.id };
  return {
    id: tool.id,
    title: tool.title,
    subtitle: tool.subtitle,
    description: tool.subtitle,
    short_description: tool.subtitle,
    duration: tool.duration,
    type: 'conversation',
    elrevoId: tool.elrevoId,
    group: tool.elrevoId,
    name: tool.title,
    questionId: tool.entry,
    target_url: TOOL_URL,
    payload,
    buttons: [{ type: 'postback', title: 'Start', payload }],
    background_details: pack.background,
    unlock_mode: tool.unlock_mode || '',
    locked,
    available: !locked,
    completed: !!st.completed,
    favorite: !!st.favorite,
    premium: false,
    level: 0,
    ...(tool.audio ? {
      action: 'open_audio_screen',
      audioContent: { type: 'media', value: `${base}/media/${tool.audio}`, title: tool.title, questionId: tool.entry, markCompletePercentage: 90 },
    } : {}),
  };
}

// A pack as ElreVoModel.ElreVoBaseModel.
function packItem(pack) {
  return {
    elrevoId: pack.elrevoId,
    title: pack.title,
    subtitle: pack.subtitle,
    tag: pack.tag,
    area: pack.area,
    keyword: pack.keyword,
    background: pack.background,
    cardType: 'tool_pack',
    action: 'open_tool_pack',
  };
}

function packs() {
  return { packs: data.tools.packs.map(packItem) };
}

// One pack as ToolModel.
function toolModel(user, elrevoId, base) {
  const pack = packById(elrevoId);
  if (!pack) return null;
  const tools = data.tools.tools.filter((t) => t.elrevoId === elrevoId);
  const done = tools.filter((t) => toolState(user, t.id).completed).length;
  return {
    title: pack.title,
    subtitle: `${done} of ${tools.length} done`,
    author: pack.author,
    tag: pack.tag,
    action: '',
    lottie: '',
    cta_title: pack.subtitle,
    hide_unlock: !tools.some((t) => isLocked(user, t)),
    favorites_elrevo: false,
    background: pack.background,
    empty_state_config: { title: pack.title, description: pack.subtitle, image_url: '' },
    tools: tools.map((t) => toolItem(user, t, base)),
  };
}

function startTool(user, id) {
  const tool = toolById(id);
  if (!tool) return null;
  user.tools[id] = { ...toolState(user, id), started: toolState(user, id).started || new Date().toISOString() };
  return tool;
}

// Marks a tool completed and returns the tools this newly unlocks.
function completeTool(user, id) {
  const lockedBefore = data.tools.tools.filter((t) => isLocked(user, t)).map((t) => t.id);
  user.tools[id] = { ...toolState(user, id), completed: new Date().toISOString() };
  return lockedBefore.filter((tid) => !isLocked(user, toolById(tid)));
}

module.exports = { TOOL_URL, toolById, toolItem, packs, toolModel, startTool, completeTool, isLocked };
